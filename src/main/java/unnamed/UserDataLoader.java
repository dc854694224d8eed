/*
 * Deferred loader for UserActivity. invoke fetches data for the activity's userId and the stored
 * argument, then posts the ApiResponse to the UI thread through UserProfileLoader, and always
 * returns Unit.
 */
package unnamed;

import com.example.veyra.UserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserDataLoader implements Function0 {

    public final String argument;

    public final UserActivity activity;
    public final int action;

    public UserDataLoader(UserActivity userActivity, String str, int i) {
        this.action = i;
        this.activity = userActivity;
        this.argument = str;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unitValue = Unit.INSTANCE;
        String str = this.argument;
        UserActivity userActivity = this.activity;
        // Action 0 fetches the profile and passes mode 0; any other action fetches the relation
        // and passes mode 1, so the mode keeps each response paired with the branch of
        // UserProfileLoader that handles it.
        switch (i) {
            case 0:
                ApiResponse response = VeyraApi.fetchUserProfile(userActivity.userId, str);
                userActivity.runOnUiThread(new UserProfileLoader(response, userActivity, 0));
                return unitValue;
            default:
                ApiResponse response2 = VeyraApi.fetchUserRelation(userActivity.userId, str);
                userActivity.runOnUiThread(new UserProfileLoader(response2, userActivity, 1));
                return unitValue;
        }
    }
}
