/*
 * Sends the typed message when Enter is pressed in a chat screen. Mode 0 treats the activity as a
 * ChatActivity and any other mode as a GroupChatActivity.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.veyra.ChatActivity;
import com.example.veyra.GroupChatActivity;

public final class EnterKeyListener implements View.OnKeyListener {
    public final int mode;
    public final AppCompatActivity activity;

    public EnterKeyListener(AppCompatActivity appCompatActivity, int i) {
        this.mode = i;
        this.activity = appCompatActivity;
    }

    @Override 
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        int i2 = this.mode;
        boolean z = false;
        AppCompatActivity activity = this.activity;
        switch (i2) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) activity;
                // Action 0 is ACTION_DOWN, and 66 and 160 are KEYCODE_ENTER and
                // KEYCODE_NUMPAD_ENTER. Only key-down triggers a send, so one press sends once.
                // Returning true consumes the event so the view does not also handle it.
                if (keyEvent.getAction() == 0 && (i == 66 || i == 160)) {
                    chatActivity.sendInputText();
                    z = true;
                }
                break;
            default:
                GroupChatActivity groupChatActivity = (GroupChatActivity) activity;
                if (keyEvent.getAction() == 0 && (i == 66 || i == 160)) {
                    groupChatActivity.sendInputText();
                    z = true;
                }
                break;
        }
        return z;
    }
}
