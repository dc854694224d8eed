/*
 * Handles a dialog button on the group detail screen. It reads the saved login token and launches
 * a GroupActionTask with it. The which field picks the task mode.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.example.veyra.GroupDetailActivity;

public final class GroupDetailClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the action: 0 launches the task with mode 1, and any other value launches it with
     * mode 0.
     */
    public final int which;
    public final GroupDetailActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.which) {
            case 0:
                GroupDetailActivity groupDetailActivity = this.activity;
                SharedPreferences sharedPreferences = AppUtils.prefs;
                if (sharedPreferences != null) {
                    // The token is read at click time, so the task gets whatever is stored at that
                    // moment.
                    String string = sharedPreferences.getString("token", null);
                    if (string != null) {
                        KotlinSupport.launchDefault(31, null, new GroupActionTask(groupDetailActivity, string, 1));
                        return;
                    }
                    // With no saved token the click does nothing and shows no error.
                    return;
                }
                // A prefs field that was never initialised throws here instead of silently
                // ignoring the click.
                KotlinSupport.throwUninitialized("prefs");
                throw null;
            default:
                GroupDetailActivity groupDetailActivity2 = this.activity;
                SharedPreferences sharedPreferences2 = AppUtils.prefs;
                if (sharedPreferences2 != null) {
                    String string2 = sharedPreferences2.getString("token", null);
                    if (string2 != null) {
                        // The same flow as case 0, differing only in the mode passed to
                        // GroupActionTask.
                        KotlinSupport.launchDefault(31, null, new GroupActionTask(groupDetailActivity2, string2, 0));
                        return;
                    }
                    return;
                }
                KotlinSupport.throwUninitialized("prefs");
                throw null;
        }
    }

    public GroupDetailClickListener(GroupDetailActivity groupDetailActivity, int i) {
        this.which = i;
        this.activity = groupDetailActivity;
    }
}
