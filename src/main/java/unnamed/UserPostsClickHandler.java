/*
 * Handles two item actions on the user posts screen, picked by a kind code fixed at construction
 * and called with a JSON item and its position. Kind 0 reads the saved token and, if one exists,
 * starts a FollowTask on a new thread with the circle's current follow flag. Any other kind asks
 * for confirmation before deleting a post with a positive id.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.example.veyra.UserPostsActivity;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class UserPostsClickHandler implements Function2 {
    public final int kind;
    public final UserPostsActivity activity;

    public UserPostsClickHandler(UserPostsActivity userPostsActivity, int i) {
        this.kind = i;
        this.activity = userPostsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                JSONObject jSONObject = (JSONObject) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = UserPostsActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(jSONObject, "circle");
                SharedPreferences sharedPreferences = AppUtils.prefs;
                if (sharedPreferences == null) {
                    // Throws if the shared preferences were never set, so they must be initialized
                    // before any click.
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String string = sharedPreferences.getString("token", null);
                if (string != null) {
                    // A circle with no "is_followed" key counts as followed.
                    boolean optBoolean = jSONObject.optBoolean("is_followed", true);
                    // The arguments are start, isDaemon, class loader, name and priority: a
                    // non-daemon thread that starts at once with the default priority.
                    ThreadsKt.thread(true, false, null, null, -1, new FollowTask(jSONObject, optBoolean, string, this.activity, intValue, 3));
                }
                return Unit.INSTANCE;
            default:
                JSONObject jSONObject2 = (JSONObject) obj;
                ((Integer) obj2).intValue();
                Intrinsics.checkNotNullParameter(jSONObject2, "post");
                int optInt = jSONObject2.optInt("id", 0);
                // A missing or zero id shows no dialog, yet true is still returned below.
                if (optInt > 0) {
                    UserPostsActivity userPostsActivity = this.activity;
                    new AlertDialog.Builder(userPostsActivity).setTitle("删除帖子").setMessage("确定删除「" + jSONObject2.optString("title", "") + "」吗?").setPositiveButton("删除", new AuthedDialogClickListener(optInt, userPostsActivity, 1)).setNegativeButton("取消", null).show();
                }
                return Boolean.TRUE;
        }
    }
}
