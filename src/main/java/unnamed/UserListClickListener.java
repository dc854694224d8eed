/*
 * Click handler for UserListActivity whose behavior is fixed by the action given at construction.
 * Action 0 closes the screen with finish, and any other value reloads the list through loadUsers.
 */
package unnamed;

import android.view.View;

import com.example.veyra.UserListActivity;

public final class UserListClickListener implements View.OnClickListener {

    public final UserListActivity activity;
    public final int action;

    public UserListClickListener(UserListActivity userListActivity, int i) {
        this.action = i;
        this.activity = userListActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        UserListActivity userListActivity = this.activity;
        switch (i) {
            case 0:
                userListActivity.finish();
                return;
            default:
                userListActivity.loadUsers();
                return;
        }
    }
}
