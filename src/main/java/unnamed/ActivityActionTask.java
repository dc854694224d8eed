/*
 * Runs on the screen that started a server call and applies that call's ApiResponse to it. kind
 * chooses the branch and is fixed by the constructor used: 0 for PostDetailActivity and 1 for
 * SearchActivity. In the post branch, position picks which flag changes and flag is its new value.
 * In the search branch, position is the adapter row and flag is the new follow state. The task
 * changes the activity's fields or adapter directly, so run must happen where that is allowed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.veyra.LoginActivity;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.SearchActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ActivityActionTask implements Runnable {
    /**
     * Set only by the constructors. 0 selects the post branch and any other value selects the
     * search branch.
     */
    public final int kind;
    public final boolean flag;
    public final ApiResponse target;
    public final int position;
    public final AppCompatActivity activity;

    public ActivityActionTask(int position, ApiResponse target, PostDetailActivity activity, boolean flag) {
        this.kind = 0;
        this.target = target;
        this.position = position;
        this.activity = activity;
        this.flag = flag;
    }

    public ActivityActionTask(ApiResponse target, SearchActivity activity, int position, boolean flag) {
        this.kind = 1;
        this.target = target;
        this.activity = activity;
        this.position = position;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final ApiResponse target = this.target;
                int position = this.position;
                final PostDetailActivity activity = (PostDetailActivity) this.activity;
                boolean flag = this.flag;
                // Position is used as a selector here. 0 drives isTop and the first pair of
                // messages; any other value drives isEssence and the second pair.
                final int flagType = position;
                boolean success = target.isSuccess();
                String message = target.message;
                if (success) {
                    if (flagType == 0) {
                        activity.isTop = flag;
                    } else {
                        activity.isEssence = flag;
                    }

                    // Picks one of four toast texts from the pair of flagType and flag. For
                    // example, flagType 1 with flag false gives the last text.
                    String msg = flag
                            ? flagType == 0 ? "已置顶" : "已设为精华"
                            : flagType == 0 ? "已取消置顶" : "已取消精华";
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

                    // The static cacheEnabled is set to true before loadDetail re-fetches the
                    // post. The 404 path sets it as well.
                    PostDetailActivity.cacheEnabled = true;
                    activity.loadDetail();
                    return;
                }

                // Failure codes are tested in order. 401 opens LoginActivity, 403 removes
                // management rights and hides reportBtn, 404 closes the screen, and any other code
                // shows the server's message.
                int code = target.code;
                if (code != 401) {
                    if (code != 403) {
                        if (code != 404) {
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        PostDetailActivity.cacheEnabled = true;
                        Toast.makeText(activity, "帖子已不存在", Toast.LENGTH_SHORT).show();
                        activity.finish();
                        return;
                    }
                    // Both permission flags are cleared before the null check, so they stay false
                    // even when reportBtn turns out to be null.
                    activity.isModerator = false;
                    activity.isCircleAdmin = false;
                    View manageButton = activity.reportBtn;
                    if (manageButton != null) {
                        manageButton.setVisibility(View.GONE);
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reached only when reportBtn is null, which is reported under the name
                    // postManageBtn.
                    Intrinsics.throwUninitialized("postManageBtn");
                    throw null;
                }

                Toast.makeText(activity, "登录已过期,请重新登录", Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                return;
            default:
                ApiResponse target2 = this.target;
                SearchActivity searchActivity = (SearchActivity) this.activity;
                final int curr = this.position;

                final boolean followed = this.flag;
                // On failure only a toast appears and the list stays unchanged. On success, the
                // bounds check skips rows that no longer exist, for example curr 5 with 5 items.
                if (target2.isSuccess()) {
                    SearchActivity.UserSearchAdapter adapter = searchActivity.userAdapter;
                    ArrayList results = adapter.items;
                    if (curr >= 0 && curr < results.size()) {
                        JSONObject item = (JSONObject) results.get(curr);
                        try {
                            // JSONObject.put declares the checked JSONException, so the catch
                            // passes it on unchecked through rethrow.
                            item.put("is_followed", followed);
                        } catch (Throwable e) {
                            throw rethrow(e);
                        }
                        // Redraws only the row whose is_followed value changed.
                        adapter.notifyItemChanged(curr);
                    }
                } else {
                    Toast.makeText(searchActivity, "操作失败", Toast.LENGTH_SHORT).show();
                }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
