/*
 * Runnable that finishes one of ten UI actions after a request or a lookup has completed. Its type
 * picks the action, and each action reads its inputs from the same four untyped slots. The meaning
 * and the cast of source, id, target and payload change from type to type. Most constructors
 * therefore fix the type and the slot order for a single case, while the generic forms serve the
 * follow and chat results. Every branch touches views or shows toasts, which Android allows only
 * on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.veyra.ChatActivity;
import com.example.veyra.CreatePostActivity;
import com.example.veyra.MainActivity;
import com.example.veyra.MessageAdapter;
import com.example.veyra.PostAdListener;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.PostTiebaAdapter;
import com.example.veyra.SearchActivity;
import com.example.veyra.UserActivity;
import com.example.veyra.UserPostsActivity;
import com.example.veyra.VeyraApp;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseHandler implements Runnable {
    /**
     * Types 0 to 8 each have their own case, and every other value runs the default banner branch;
     * the banner constructor passes 9.
     */
    public final int type;
    /**
     * source, target and payload are cast inside run, so a wrong object for a type only fails with
     * ClassCastException when the handler runs.
     */
    public final Object source;
    /**
     * Depending on the type, id holds a sender id, a duration, an author id, a tab index, a list
     * position, a like count or a user id.
     */
    public final int id;
    public final Object target;
    public final Object payload;

    public ResponseHandler(int id, int type, Object source, Object target, Object payload) {
        this.type = type;
        this.source = source;
        this.id = id;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            switch (this.type) {
                // Chat send result. On success the pending message in payload is replaced by the
                // server copy; otherwise that pending message is marked as failed.
                case 0:
                    {
                        ApiResponse response = (ApiResponse) this.source;
                        int senderId = this.id;
                        ChatActivity chatActivity = (ChatActivity) this.target;
                        JSONObject pendingMessage = (JSONObject) this.payload;
                        boolean success = response.isSuccess();
                        String message = response.message;
                        if (success) {
                            JSONObject data = response.data;
                            if (data != null) {
                                // Sender, receiver and just_sent are added to the server data
                                // before it replaces the entry whose id matches the pending
                                // message's id.
                                data.put("sender_id", senderId);
                                int peerId = chatActivity.peerId;
                                MessageAdapter adapter = chatActivity.messageAdapter;
                                data.put("receiver_id", peerId);
                                data.put("just_sent", true);
                                adapter.replaceMessage(pendingMessage.optInt("id"), data);
                                RecyclerView messageList = chatActivity.messageList;
                                if (messageList == null) {
                                    RuntimeChecks.throwUninitializedPropertyAccessException("messageList");
                                    throw null;
                                }
                                messageList.scrollToPosition(adapter.messages.size() - 1);

                                // Keeps MessageSync.lastChatAfterId at the highest id seen. A new
                                // id of 120 after 100 raises it to 120, while 90 leaves it at 100.
                                // A missing id reads as 0.
                                int id = data.optInt("id", 0);
                                if (id > MessageSync.lastChatAfterId) {
                                    MessageSync.lastChatAfterId = id;
                                }

                                View strangerHint = chatActivity.strangerHint;
                                if (strangerHint == null) {
                                    RuntimeChecks.throwUninitializedPropertyAccessException("strangerHint");
                                    throw null;
                                }
                                // A successful send hides the stranger hint.
                                strangerHint.setVisibility(View.GONE);
                                return;
                            }
                        }
                        // This point is reached when the call failed, and also when it succeeded
                        // but returned no data.
                        MessageAdapter adapter = chatActivity.messageAdapter;
                        RuntimeChecks.checkNotNull(pendingMessage);
                        adapter.markSendFailed(pendingMessage);
                        // When the server message is null or empty, a fixed send-failed text is
                        // shown instead.
                        Toast.makeText(chatActivity, message == null || message.length() == 0 ? "发送失败" : message,
                                Toast.LENGTH_SHORT).show();
                        // A 403 code also reloads the peer's profile through loadPeerProfile.
                        if (response.code == 403) {
                            chatActivity.loadPeerProfile();
                        }
                        return;
                    }
                case 1:
                    {
                        // Voice upload result for CreatePostActivity. id carries the recorded
                        // duration and payload a local path string.
                        ApiResponse voiceResponse = (ApiResponse) this.source;
                        CreatePostActivity activity = (CreatePostActivity) this.target;
                        int duration = this.id;
                        String voicePath = (String) this.payload;
                        boolean success = voiceResponse.isSuccess();
                        JSONObject data = voiceResponse.data;
                        if (success && data != null) {
                            // Playback stops before voicePath switches to the uploaded url, which
                            // becomes an empty string when the response has no url.
                            activity.stopVoicePlayback();
                            activity.voicePath = data.optString("url", "");
                            activity.voiceSeconds = duration;
                            // The payload string goes into draftContent, while voicePath now holds
                            // the server url.
                            activity.draftContent = voicePath;
                            activity.refreshVoiceUi();
                            Toast.makeText(activity,
                                    "语音已附加 " + duration + "s,点语音条可试听,\u2715 取消", Toast.LENGTH_SHORT).show();
                        } else {
                            // On failure the server message is shown, or a fixed upload-failed
                            // text when that message is empty, for the long toast duration.
                            String msg = voiceResponse.message;
                            Toast.makeText(activity, msg.length() == 0 ? "语音上传失败" : msg,
                                    Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                case 2:
                    {
                        // Author tap. It opens UserActivity with the id, nickname and avatar only
                        // when the id is positive and differs from the user_id saved in prefs. For
                        // example, author 7 with saved id 7 does nothing, while author 7 with no
                        // saved id, which reads as 0, opens the profile.
                        int authorId = this.id;
                        View clickedView = (View) this.source;
                        String nickname = (String) this.target;
                        String avatar = (String) this.payload;
                        if (authorId > 0) {
                            SharedPreferences sp = AppUtils.prefs;
                            if (sp == null) {
                                RuntimeChecks.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }
                            if (authorId != sp.getInt("user_id", 0)) {
                                Context context = clickedView.getContext();
                                Intent intent = new Intent(clickedView.getContext(), UserActivity.class);
                                intent.putExtra("user_id", authorId);
                                intent.putExtra("nickname", nickname);
                                intent.putExtra("avatar", avatar);
                                context.startActivity(intent);
                            }
                        }
                        return;
                    }
                case 3:
                    {
                        // Paged list result for one MainActivity tab; payload is that tab's
                        // empty-state text view, which may be null.
                        MainActivity mainActivity = (MainActivity) this.target;
                        int tab = this.id;
                        ApiResponse response = (ApiResponse) this.source;
                        TextView emptyView = (TextView) this.payload;
                        // The tab's loading flag is cleared first, even when the activity is
                        // already gone, so a later load is not blocked by a stale flag.
                        mainActivity.loadingMore[tab] = false;
                        // A destroyed or finishing activity receives no view updates.
                        if (!mainActivity.isDestroyed() && !mainActivity.isFinishing()) {
                            boolean success = response.isSuccess();
                            JSONObject data = response.data;
                            if (!success) {
                                if (emptyView != null) {
                                    emptyView.setText("加载失败:" + response.message + "\n点击重试");
                                }
                            } else {
                                // A missing data object or a missing list yields zero items.
                                JSONArray list = data != null ? data.optJSONArray("list") : null;
                                ArrayList items = new ArrayList();
                                if (list != null) {
                                    int len = list.length();
                                    // the helper adds the object at index i to items and returns the next index
                                    for (int i = 0; i < len; i = JsonArrayUtil.addObjectAt(list, i, "getJSONObject(...)", items, i, 1)) {
                                    }
                                }
                                // When data exists, the count is the server total, defaulting to 0
                                // if absent; the item count is used only when there is no data.
                                mainActivity.totalCounts[tab] = data != null
                                        ? data.optInt("total", 0)
                                        : items.size();
                                if (items.isEmpty()) {
                                    if (emptyView != null) {
                                        String text;
                                        // Tab 0 shows that there are no works yet, tab 1 that
                                        // there are no favourites yet, and any other tab that
                                        // there are no liked posts yet.
                                        switch (tab) {
                                            case 0:
                                                text = "还没有作品";
                                                break;
                                            case 1:
                                                text = "还没有收藏";
                                                break;
                                            default:
                                                text = "还没有喜欢的帖子";
                                                break;
                                        }
                                        emptyView.setText(text);
                                    }
                                } else {
                                    if (emptyView != null) {
                                        emptyView.setVisibility(View.GONE);
                                    }
                                    // The empty view is hidden and the new items are appended to
                                    // that tab's feed adapter.
                                    mainActivity.feedAdapters[tab].appendPosts(items);
                                }
                            }
                        }
                        return;
                    }
                case 4:
                    {
                        // Follow toggle result on MainActivity. On success, is_followed is set
                        // from followed, false when absent, and the row at position is refreshed.
                        // Any failure, including a success without data, shows the server message.
                        ApiResponse followResponse = (ApiResponse) this.source;
                        JSONObject item = (JSONObject) this.payload;
                        MainActivity mainActivity = (MainActivity) this.target;
                        int position = this.id;
                        if (followResponse.isSuccess()) {
                            JSONObject data = followResponse.data;
                            if (data != null) {
                                item.put("is_followed", data.optBoolean("followed", false));
                                mainActivity.circleAdapter.updateItem(position, item);
                                return;
                            }
                        }
                        Toast.makeText(mainActivity, followResponse.message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                case 5:
                    {
                        // Like toggle result. id holds the count that was displayed before the
                        // tap, and the new count comes from the returned liked flag.
                        ApiResponse likeResponse = (ApiResponse) this.source;
                        int likeCount = this.id;
                        JSONObject post = (JSONObject) this.payload;
                        TextView likeTextView = (TextView) this.target;
                        if (likeResponse.isSuccess()) {
                            JSONObject data = likeResponse.data;
                            if (data != null) {
                                boolean isLiked = data.optBoolean("liked", false);
                                // For example, a count of 4 with liked true gives 5, shown through
                                // formatCount. A count of 1 with liked false gives 0, which shows
                                // the bare label.
                                int newCount = isLiked
                                        ? likeCount + 1
                                        : likeCount - 1;
                                post.put("is_liked", isLiked);
                                post.put("like_count", newCount);
                                likeTextView.setText(newCount > 0
                                        ? JsonArrayUtil.formatCount(newCount, "赞 ")
                                        : "赞");
                                likeTextView.setSelected(isLiked);
                                // popView is called only when the post became liked. A failed
                                // response changes nothing and shows no message.
                                if (isLiked) {
                                    PostDetailActivity.popView(likeTextView);
                                }
                            }
                        }
                        return;
                    }
                case 6:
                    {
                        // Deferred ad load for one list position of PostTiebaAdapter; payload is
                        // the activity to load into.
                        PostTiebaAdapter.AdVH holder = (PostTiebaAdapter.AdVH) this.source;
                        int position = this.id;
                        PostTiebaAdapter adapter = (PostTiebaAdapter) this.target;
                        Set pendingAdPositions = adapter.pendingAdPositions;
                        Activity activity = (Activity) this.payload;
                        // the holder may have been rebound to another position meanwhile
                        if (holder.position == position && !adapter.adViews.containsKey(position)) {
                            // When requestPermission returns false, the position is taken out of
                            // the pending set; when it returns true, the position stays pending.
                            if (!PermissionUtils.requestPermission(activity, holder.adContainer, new PostAdListener(holder, position, adapter))) {
                                pendingAdPositions.remove(position);
                            }
                        } else {
                            // A stale or already filled position is also taken out of the pending
                            // set.
                            pendingAdPositions.remove(position);
                        }
                        return;
                    }
                case 7:
                    {
                        // Same follow handling as type 4, applied to SearchActivity's list.
                        ApiResponse followResponse = (ApiResponse) this.source;
                        JSONObject item = (JSONObject) this.payload;
                        SearchActivity searchActivity = (SearchActivity) this.target;
                        int position = this.id;
                        int initialState = SearchActivity.ZERO;
                        if (followResponse.isSuccess()) {
                            JSONObject data = followResponse.data;
                            if (data != null) {
                                item.put("is_followed", data.optBoolean("followed", false));
                                searchActivity.circleAdapter.updateItem(position, item);
                                return;
                            }
                        }
                        Toast.makeText(searchActivity, followResponse.message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                case 8:
                    {
                        // Same follow handling as type 4, applied to UserPostsActivity's list.
                        ApiResponse followResponse = (ApiResponse) this.source;
                        JSONObject item = (JSONObject) this.payload;
                        UserPostsActivity userPostsActivity = (UserPostsActivity) this.target;
                        int position = this.id;
                        int initialState = UserPostsActivity.defaultIndex;
                        if (followResponse.isSuccess()) {
                            JSONObject data = followResponse.data;
                            if (data != null) {
                                item.put("is_followed", data.optBoolean("followed", false));
                                userPostsActivity.circleAdapter.updateItem(position, item);
                                // In this case an unfollow also triggers loadPosts after the row
                                // is refreshed.
                                if (!item.optBoolean("is_followed", false)) {
                                    userPostsActivity.loadPosts();
                                }
                                return;
                            }
                        }
                        Toast.makeText(userPostsActivity, followResponse.message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                default:
                    {
                        // New private-message banner. source is the activity that shows it, and
                        // target is the application object.
                        Activity activity = (Activity) this.source;
                        int userId = this.id;
                        JSONObject message = (JSONObject) this.payload;
                        VeyraApp application = (VeyraApp) this.target;
                        // A message without content shows an empty body.
                        String content = message.optString("content", "");
                        RuntimeChecks.checkNotNullExpressionValue(content, "optString(...)");
                        RuntimeChecks.checkNotNullParameter(activity, "activity");
                        // The banner gets an AvatarTitleBinder and a ChatStarter for the same
                        // userId; the ChatStarter opens ChatActivity for that user.
                        NotificationHelper2.showBanner(
                                activity,
                                "私信",
                                "新私信",
                                content,
                                new AvatarTitleBinder(activity, userId),
                                new ChatStarter(activity, userId));
                        // The application object is passed to NotificationHelper2.onShown after
                        // showBanner returns.
                        NotificationHelper2.onShown(application);
                        return;
                    }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Voice upload form (type 1): id is the duration and payload is the local path.
     */
    public ResponseHandler(ApiResponse source, CreatePostActivity target, int id, String payload) {
        this(id, 1, source, target, payload);
    }

    /**
     * Tab list form (type 3): id is the tab index and payload is the empty-state view.
     */
    public ResponseHandler(MainActivity target, int id, ApiResponse source, TextView payload) {
        this(id, 3, source, target, payload);
    }

    /**
     * Author tap form (type 2): target is the nickname and payload is the avatar.
     */
    public ResponseHandler(int id, View source, String target, String payload) {
        this(id, 2, source, target, payload);
    }

    /**
     * Like form (type 5): id is the like count shown before the tap, and target is the like label.
     */
    public ResponseHandler(ApiResponse source, int id, JSONObject payload, TextView target, PostDetailActivity activity) {
        this(id, 5, source, target, payload);
    }

    /**
     * Generic form for follow and chat results. The type passed in must match the activity
     * subclass that run casts target to for that type.
     */
    public ResponseHandler(ApiResponse source, JSONObject payload, AppCompatActivity target, int id, int type) {
        this(id, type, source, target, payload);
    }

    /**
     * Banner form: type 9 reaches the default branch of run.
     */
    public ResponseHandler(Activity source, int id, JSONObject payload, VeyraApp target) {
        this(id, 9, source, target, payload);
    }

    // rethrows checked JSON exceptions from run() without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
