/*
 * Performs one VeyraApi request picked by kind, with number as the post, reply, sticker, user or
 * page value and token as the credential, then hands the ApiResponse to a runnable on the target's
 * UI thread. Kind 4 is the exception: it stores number and token in SharedPreferences and posts
 * nothing. Fields are set once in a constructor and only read in invoke, and any throwable leaves
 * invoke through rethrow without being wrapped.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.example.veyra.CircleDetailActivity;
import com.example.veyra.CircleInfoActivity;
import com.example.veyra.EarningsDetailActivity;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.ReplyBottomSheet;
import com.example.veyra.SearchActivity;
import com.example.veyra.StickerGridAdapter;
import com.example.veyra.UserPostsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

/**
 * Runs one background request chosen by kind, then hands the result to the UI thread. The target
 * must be the type that kind casts to, or invoke throws ClassCastException. Every path returns
 * Unit.INSTANCE.
 */
public final class ApiActionTask implements Function0 {
    // Selects which request this task performs
    public final int kind;
    /**
     * Receiver of the result: a screen, adapter, bottom sheet or SharedPreferences, cast in invoke
     * to the type that kind expects.
     */
    public final Object target;
    /**
     * Meaning depends on kind: post id for 0 and the default, policy value for 1, page for 2 and
     * 6, target user id for 3, skip_id for 4, reply id for 5, sticker id for 7.
     */
    public final int number;
    /**
     * Credential sent with each request; for kind 4 it is stored under skip_date instead.
     */
    public final String token;

    /**
     * Sets the same four fields as the next constructor; the two differ only in parameter order.
     */
    public ApiActionTask(int number, String token, Object target, int kind) {
        this.kind = kind;
        this.number = number;
        this.token = token;
        this.target = target;
    }

    public ApiActionTask(Object target, int number, String token, int kind) {
        this.kind = kind;
        this.target = target;
        this.number = number;
        this.token = token;
    }

    /**
     * Fixes kind to 2, so invoke loads earnings page number for this activity.
     */
    public ApiActionTask(String token, int number, EarningsDetailActivity earningsDetailActivity) {
        this.kind = 2;
        this.token = token;
        this.number = number;
        this.target = earningsDetailActivity;
    }

    /**
     * Casts target by kind, blocks on the matching VeyraApi call, then hands the response to the
     * target's UI thread; the caller only ever gets Unit back.
     */
    @Override
    public final Object invoke() {
        try {
            Unit unitValue = Unit.INSTANCE;
            switch (this.kind) {
                case 0:
                    CircleDetailActivity circleDetailActivity = (CircleDetailActivity) this.target;
                    // Deletes post number, then passes the response to CircleDetailUpdateTask on
                    // the activity's UI thread.
                    ApiResponse deletePost = VeyraApi.INSTANCE.deletePost(this.number, this.token);
                    circleDetailActivity.runOnUiThread(new CircleDetailUpdateTask(circleDetailActivity, deletePost));
                    return unitValue;
                case 1:
                    CircleInfoActivity circleInfoActivity = (CircleInfoActivity) this.target;
                    // The circle id comes from the activity, so with circleId 12 and number 1 this
                    // posts {"post_policy":1} to /api/circles/12/admin/post_policy.
                    int circleId = circleInfoActivity.circleId;
                    JSONObject put = new JSONObject().put("post_policy", this.number);
                    String policyPath = "/api/circles/" + circleId + "/admin/post_policy";
                    String policyToken = this.token;
                    // JSONObject.put returns its receiver, so this check passes.
                    Intrinsics.checkNotNull(put);
                    ApiResponse postJson = VeyraApi.postJson(policyPath, policyToken, put);
                    circleInfoActivity.runOnUiThread(new UiUpdateTask(circleInfoActivity, postJson, this.number, 2));
                    return unitValue;
                case 2:
                    EarningsDetailActivity earningsDetailActivity = (EarningsDetailActivity) this.target;
                    Intrinsics.checkNotNullParameter(this.token, "token");
                    // Page size is fixed at 20, so number 3 requests
                    // /api/user/earnings?page=3&page_size=20; number is not range-checked here.
                    ApiResponse request = VeyraApi.getRequest("/api/user/earnings?page=" + this.number + "&page_size=20", this.token);
                    earningsDetailActivity.runOnUiThread(new UiUpdateTask(earningsDetailActivity, request, this.number, 5));
                    return unitValue;
                case 3:
                    GroupChatActivity groupChatActivity = (GroupChatActivity) this.target;
                    int groupId = groupChatActivity.groupId;
                    Intrinsics.checkNotNullParameter(this.token, "token");
                    // The body names the poked user, e.g. number 42 with groupId 7 posts
                    // {"target_uid":42} to /api/groups/7/poke.
                    JSONObject pokeBody = new JSONObject().put("target_uid", this.number);
                    StringBuilder pathBuilder = new StringBuilder("/api/groups/");
                    pathBuilder.append(groupId);
                    pathBuilder.append("/poke");
                    String pokePath = pathBuilder.toString();
                    String pokeToken = this.token;
                    Intrinsics.checkNotNull(pokeBody);
                    ApiResponse pokeResult = VeyraApi.postJson(pokePath, pokeToken, pokeBody);
                    groupChatActivity.runOnUiThread(new UiUpdateTask(groupChatActivity, pokeResult, this.number, 6));
                    return unitValue;
                case 4:
                    SharedPreferences sharedPreferences = (SharedPreferences) this.target;
                    // No request here: apply() queues the write and returns at once, and no UI
                    // update follows.
                    sharedPreferences.edit().putInt("skip_id", this.number).putString("skip_date", this.token).apply();
                    return unitValue;
                case 5:
                    ReplyBottomSheet replyBottomSheet = (ReplyBottomSheet) this.target;
                    VeyraApi replyApi = VeyraApi.INSTANCE;
                    String replyToken = this.token;
                    Intrinsics.checkNotNullParameter(replyToken, "token");
                    // The DELETE for /api/replies/{number} is sent before replyList is checked, so
                    // the reply is deleted even when the list view is not set.
                    ApiResponse delete = replyApi.delete("/api/replies/" + this.number, replyToken);
                    // The result goes out through View.post, which runs the runnable on the view's
                    // UI thread, rather than through runOnUiThread.
                    View view = replyBottomSheet.replyList;
                    if (view != null) {
                        view.post(new ReplyRefreshRunnable(delete, replyBottomSheet));
                        return unitValue;
                    } else {
                        // Raises UninitializedPropertyAccessException naming replyList when the
                        // sheet's list view was never assigned.
                        Intrinsics.throwUninitializedPropertyAccessException("replyList");
                        // If Intrinsics.throwUninitializedPropertyAccessException returns, throw
                        // null raises a NullPointerException, so this path never returns normally.
                        throw null;
                    }
                case 6:
                    SearchActivity searchActivity = (SearchActivity) this.target;
                    // currentQuery is read from the activity on this background thread, and number
                    // is the page to load.
                    ApiResponse searchUsers = VeyraApi.searchUsers(this.number, searchActivity.currentQuery, this.token);
                    searchActivity.runOnUiThread(new SearchResultAppender(searchActivity, searchUsers, this.number, 1));
                    return unitValue;
                case 7:
                    StickerGridAdapter stickerGridAdapter = (StickerGridAdapter) this.target;
                    ApiResponse stickerDeleteResult = VeyraApi.INSTANCE.delete("/api/user/stickers/" + this.number, this.token);
                    // The adapter has no runOnUiThread of its own, so the result is posted through
                    // its activity field.
                    stickerGridAdapter.activity.runOnUiThread(new DispatchTask2(15, stickerGridAdapter, stickerDeleteResult));
                    return unitValue;
                // Any kind outside 0 to 7 lands here and treats target as UserPostsActivity,
                // deleting post number.
                default:
                    UserPostsActivity userPostsActivity = (UserPostsActivity) this.target;
                    ApiResponse postDeleteResult = VeyraApi.INSTANCE.deletePost(this.number, this.token);
                    userPostsActivity.runOnUiThread(new DispatchTask2(19, postDeleteResult, userPostsActivity));
                    return unitValue;
            }
        } catch (Throwable thrown) {
            // Keeps the original exception type instead of wrapping it, so callers see exactly
            // what was thrown.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast never fails and any Throwable is thrown; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
