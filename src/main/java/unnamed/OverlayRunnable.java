/*
 * Runs one network-backed job selected by type, with id used as a group, page, user or reply
 * number and target as the object that receives the result. Type 0 completes an outgoing call from
 * a server response. Types 1, 2 and the default fetch circle content, the feed or topic posts and
 * post them to the activity's UI thread through UiUpdateTask. Type 3 loads a user profile and
 * hands name and avatar to a Function2 through a handler. Type 4 queues a reply action when a
 * token is stored. Each branch returns Unit.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.example.veyra.CircleDetailActivity;
import com.example.veyra.MainActivity;
import com.example.veyra.ReplyBottomSheet;
import com.example.veyra.TopicPostsActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OverlayRunnable implements Function0 {

    /**
     * Selects the branch in invoke.
     */
    public final int type;

    /**
     * Group id, page, user id or reply id, depending on type.
     */
    public final int id;

    /**
     * Cast per branch to the response, activity, callback or bottom sheet that branch expects.
     */
    public final Object target;

    public OverlayRunnable(int id, Object target, int type) {
        this.type = type;
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                int requestId = this.id;
                ApiResponse response = (ApiResponse) this.target;
                // The response is applied only while the session is still OUTGOING for this same
                // group. A response that arrives after either has changed is dropped.
                if (CallSession.callState == CallState.OUTGOING && CallSession.groupId == requestId) {
                    JSONObject data;
                    long callId;
                    if (response != null && (data = response.data) != null) {
                        // call_id is preferred, then id, then 0. A value of 0 or below is treated
                        // as failure below, even when the response reports success.
                        callId = data.optLong("call_id", data.optLong("id", 0L));
                    } else {
                        callId = 0L;
                    }
                    if (response != null && response.isSuccess() && callId > 0L) {
                        CallSession.callId = callId;
                        // On success the ring timeout task is scheduled 59000 ms later, after
                        // which local media is set up and notifyCallState is called.
                        CallSession.INSTANCE.getMainHandler().postDelayed(CallSession.INSTANCE.getRingTimeoutTask(), 59000L);
                        CallSession.setupLocalMedia();
                        CallSession.notifyCallState();
                    } else {
                        String message;
                        // An empty server message is replaced by one fallback text, and a missing
                        // response or message by another, so showStatus always gets a non-empty
                        // message.
                        if (response != null && (message = response.message) != null) {
                            if (message.length() == 0) {
                                message = "\u547c\u53eb\u5931\u8d25";
                            }
                        } else {
                            message = "\u7f51\u7edc\u5f02\u5e38,\u547c\u53eb\u5931\u8d25";
                        }
                        CallSession.showStatus(message);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CircleDetailActivity circleDetailActivity = (CircleDetailActivity) this.target;
                int page = this.id;
                // Fetches the requested page for the activity's circle with the saved token.
                // UiUpdateTask mode 1 delivers the response and page on the UI thread.
                ApiResponse response = VeyraApi.getCircleContent(circleDetailActivity.circleId, page, AppUtils.getToken());
                circleDetailActivity.runOnUiThread(new UiUpdateTask(circleDetailActivity, response, page, 1));
                return Unit.INSTANCE;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) this.target;
                int page = this.id;
                // Requests the feed page with 9 as the second argument and the activity's
                // lastToken. UiUpdateTask mode 8 delivers the result.
                ApiResponse response = VeyraApi.getFeed(page, 9, null, mainActivity.lastToken);
                mainActivity.runOnUiThread(new UiUpdateTask(mainActivity, response, page, 8));
                return Unit.INSTANCE;
            }
            case 3: {
                int userId = this.id;
                Function2 onProfile = (Function2) this.target;
                SharedPreferences prefs = AppUtils.prefs;
                if (prefs == null) {
                    SharedUtils.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String token = prefs.getString("token", null);
                // data may be null, so every lookup below checks profile before reading it.
                JSONObject profile = VeyraApi.getUserProfile(userId, token).data;
                String name = profile != null ? profile.optString("nickname", "") : null;
                // An empty nickname counts as missing, so the username is tried next. Without a
                // profile the name ends up as an empty string.
                if (name == null || name.length() <= 0) {
                    name = null;
                }
                if (name == null) {
                    name = profile != null ? profile.optString("username", "") : null;
                    if (name == null) {
                        name = "";
                    }
                }
                String avatarOrNull = profile != null ? profile.optString("avatar", "") : null;
                String avatar = avatarOrNull != null ? avatarOrNull : "";
                // Only a non-empty name reaches the callback, while an empty avatar is still
                // passed along.
                if (name.length() > 0) {
                    NotificationHelper2.handler.post(new ActionRunnable(18, onProfile, name, avatar));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Dialog replyBottomSheet = (ReplyBottomSheet) this.target;
                int replyId = this.id;
                SharedPreferences prefs = AppUtils.prefs;
                if (prefs == null) {
                    SharedUtils.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String token = prefs.getString("token", null);
                // With a non-empty stored token, ApiActionTask mode 5 is queued for this reply id.
                // Otherwise a short toast appears on the sheet's context.
                if (token != null && !StringUtils.isEmpty(token)) {
                    SharedUtils.submitTask(31, null, new ApiActionTask(replyId, token, replyBottomSheet, 5));
                } else {
                    Toast.makeText(replyBottomSheet.getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
            default: {
                TopicPostsActivity topicPostsActivity = (TopicPostsActivity) this.target;
                int page = this.id;
                // Example: topicId 7 and page 2 request /api/topics/7/posts?page=2 with a null
                // second argument.
                ApiResponse response = VeyraApi.get("/api/topics/" + topicPostsActivity.topicId + "/posts?page=" + page, null);
                JSONObject data = response.data;
                JSONArray items = data != null ? data.optJSONArray("list") : null;
                // The array is read from list, or else from posts. When neither exists, an empty
                // list is still delivered to the UI.
                if (items == null) {
                    JSONObject fallbackData = response.data;
                    items = fallbackData != null ? fallbackData.optJSONArray("posts") : null;
                }
                ArrayList posts = new ArrayList();
                if (items != null) {
                    int length = items.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject item = items.optJSONObject(index);
                        // Entries that are not JSON objects are skipped rather than failing the
                        // page.
                        if (item != null) {
                            posts.add(item);
                        }
                    }
                }
                topicPostsActivity.runOnUiThread(new UiUpdateTask(topicPostsActivity, posts, page, 11));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets the same fields as the other constructor, with target given first.
     */
    public OverlayRunnable(Object target, int id, int type) {
        this.type = type;
        this.target = target;
        this.id = id;
    }
}
