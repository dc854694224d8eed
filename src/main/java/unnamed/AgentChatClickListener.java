/*
 * Handles clicks on the agent chat screen, with the action code fixed at construction choosing
 * what a click does. Action 0 closes the activity. Any other value offers to clear the whole
 * conversation with the agent. That path reads the saved token from shared preferences and shows
 * the confirmation dialog only when a token exists.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import com.example.veyra.AgentChatActivity;

public final class AgentChatClickListener implements View.OnClickListener {
    public final int action;
    public final AgentChatActivity activity;

    public AgentChatClickListener(AgentChatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                AgentChatActivity activity = this.activity;
                activity.finish();
                return;
            }
            default: {
                AgentChatActivity activity = this.activity;
                SharedPreferences sp = AppUtils.prefs;
                // A null prefs field ends in an exception from throwUninitialized instead of a
                // token read.
                if (sp == null) {
                    CoreUtils.throwUninitialized("prefs");
                    throw null;
                }
                String token = sp.getString("token", null);
                // Without a saved token the click does nothing. Otherwise the token goes to
                // DialogClickListener action 0, which is attached to the confirm button.
                if (token != null) {
                    new AlertDialog.Builder(activity)
                            .setMessage("清空与该智能体的全部对话记录?")
                            .setPositiveButton("清空", new DialogClickListener(0, activity, token))
                            .setNegativeButton("取消", null)
                            .show();
                    return;
                }
                return;
            }
        }
    }
}
