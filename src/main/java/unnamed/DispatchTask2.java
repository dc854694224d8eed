/*
 * Each instance holds one deferred action: a numeric kind, a target and an argument. Its run
 * method switches on the kind, casts both objects to the types that kind expects, and performs one
 * step. These steps either forward a media3 listener callback, or apply a finished result to an
 * activity, adapter or view. One kind shows an incoming notification as an overlay banner or a
 * system notification. Most kinds touch views or show Toasts, so those tasks have to run on the
 * main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.example.veyra.MainActivity;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.PostTiebaAdapter;
import com.example.veyra.RecoverAccountActivity;
import com.example.veyra.StickerGridAdapter;
import com.example.veyra.TopicPostsActivity;
import com.example.veyra.UserListActivity;
import com.example.veyra.UserPostsActivity;
import com.example.veyra.VeyraApp;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

/**
 * All three fields are final and set only by the constructor. A target or argument of the wrong
 * class for its kind fails with a ClassCastException inside run, not when the task is built.
 */
public final class DispatchTask2 implements Runnable {
    /**
     * Selects the branch in run; a value with no case, such as 1 or 2, makes run return without
     * doing anything.
     */
    public final int kind;
    /**
     * Usually the object acted on, but kind 19 puts the response here and the activity in
     * argument.
     */
    public final Object target;
    /**
     * Usually the data handed to target, but kind 3 stores the listener here and the observer in
     * target.
     */
    public final Object argument;

    public DispatchTask2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((Consumer) this.target).accept((MediaSourceEventListener) this.argument);
                return;
            case 3:
                ((NetworkTypeObserver.Listener) this.argument).onNetworkTypeChanged(((NetworkTypeObserver) this.target).getNetworkType());
                return;
            case 6: {
                PostDetailActivity activity = (PostDetailActivity) this.target;
                VideoPlayerController controller = (VideoPlayerController) this.argument;
                Toast.makeText(activity, "视频播放失败", Toast.LENGTH_SHORT).show();
                // The failure toast is shown first, then the controller's playback state is reset
                // through the static helper.
                VideoPlayerController.resetPlayback(controller);
                return;
            }
            case 7: {
                View view = (View) this.target;
                PostTiebaAdapter adapter = (PostTiebaAdapter) this.argument;
                // A view that has not been laid out yet reports a height of 0, so the adapter
                // keeps its previous ad height instead of storing 0.
                if (view.getHeight() > 0) {
                    adapter.adHeight = view.getHeight();
                }
                return;
            }
            case 10: {
                RecoverAccountActivity activity = (RecoverAccountActivity) this.target;
                ApiResponse response = (ApiResponse) this.argument;
                int stableFlag = RecoverAccountActivity.ZERO_CODE;
                // The request may finish after the user has left the screen, so a destroyed or
                // finishing activity is left untouched.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    if (response.isSuccess()) {
                        JSONObject data = response.data;
                        // Success needs both a success flag and a non-null data object; if either
                        // is missing, control falls through to the retry path below.
                        if (data != null) {
                            AppUtils.saveSession(data);
                            // The token is read only after the session is saved, and message sync
                            // starts only for a token that is non-null and not blank.
                            String token = AppUtils.getToken();
                            if (token != null && !StringUtils.isBlank(token)) {
                                boolean running = MessageSync.running;
                                SharedPreferences prefs = AppUtils.prefs;
                                // Sync resumes after the stored last_chat_after_id, which defaults
                                // to 0 when the key is absent.
                                MessageSync.start2(prefs.getInt("last_chat_after_id", 0), token);
                            }
                            Toast.makeText(activity, "密码已重置,欢迎回来", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(activity, MainActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                            intent.setFlags(268468224);
                            activity.startActivity(intent);
                            // Finishing after starting the main activity removes the recovery
                            // screen, so Back cannot return to it.
                            activity.finish();
                            return;
                        }
                    }
                    // Re-enabling the button and restoring its label lets the user submit again
                    // after a failure; an empty server message is replaced by a fixed fallback
                    // text.
                    activity.submitBtn.setEnabled(true);
                    activity.submitBtn.setText("重置并登录");
                    String message = response.message;
                    activity.showStatus(message.length() == 0 ? "重置失败" : message);
                }
                return;
            }
            case 11:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            case 14: {
                StickerGridAdapter adapter = (StickerGridAdapter) this.target;
                ArrayList items = (ArrayList) this.argument;
                Activity activity = adapter.activity;
                ArrayList stickers = adapter.stickers;
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    // The adapter's own list is cleared and refilled in place, then a full refresh
                    // is requested, so any holder of that list sees the new stickers.
                    stickers.clear();
                    stickers.addAll(items);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 15: {
                StickerGridAdapter adapter = (StickerGridAdapter) this.target;
                ApiResponse response = (ApiResponse) this.argument;
                Activity activity = adapter.activity;
                String text = "已删除";
                // The success text is the default; a failure uses the server message, or a
                // fallback when that message is empty.
                if (!response.isSuccess()) {
                    text = response.message;
                    if (text.length() == 0) {
                        text = "删除失败";
                    }
                }
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                if (response.isSuccess()) {
                    // The sticker list is reloaded only after a successful delete; a failure
                    // leaves it unchanged.
                    adapter.loadStickers();
                }
                return;
            }
            case 17: {
                TopicPostsActivity activity = (TopicPostsActivity) this.target;
                MutableInt topicId = (MutableInt) this.argument;
                int stableFlag = TopicPostsActivity.stableFlag;
                // Same guard as the other activity results: nothing is touched once the activity
                // is destroyed or finishing.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    // Zero or a negative id means no topic has that name, so it has no posts.
                    // Setting endReached stops further paging, and the status text explains the
                    // empty list.
                    if (topicId.value <= 0) {
                        activity.loading = false;
                        activity.endReached = true;
                        activity.statusText.setVisibility(View.VISIBLE);
                        activity.statusText.setText("该话题暂无帖子");
                    } else {
                        // The topic id is stored and loading is cleared before the first page is
                        // requested.
                        activity.topicId = topicId.value;
                        activity.loading = false;
                        activity.loadNextPage();
                    }
                }
                return;
            }
            case 18: {
                UserListActivity activity = (UserListActivity) this.target;
                ArrayList users = (ArrayList) this.argument;
                int stableFlag = UserListActivity.DEFAULT_TAB;
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    UserListActivity.UserRowAdapter adapter = activity.adapter;
                    // The adapter's existing row list is reused: cleared, refilled with the new
                    // users, then fully redrawn.
                    ArrayList rows = adapter.users;
                    rows.clear();
                    rows.addAll(users);
                    adapter.notifyDataSetChanged();
                    // An empty list shows a message chosen by mode; any value other than
                    // "following" gets the followers text. A non-empty list clears and hides the
                    // status text.
                    activity.statusText.setText(users.isEmpty()
                            ? Objects.equals(activity.mode, "following")
                            ? "还没有关注任何用户"
                            : "还没有粉丝" : "");
                    activity.statusText.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
                }
                return;
            }
            case 19: {
                ApiResponse response = (ApiResponse) this.target;
                UserPostsActivity activity = (UserPostsActivity) this.argument;
                int stableFlag = UserPostsActivity.defaultIndex;
                // On success the list is reloaded to drop the deleted post; on failure the server
                // message is shown exactly as received.
                if (response.isSuccess()) {
                    Toast.makeText(activity, "已删除", Toast.LENGTH_SHORT).show();
                    activity.loadPosts();
                } else {
                    Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 21: {
                Context context = (VeyraApp) this.target;
                JSONObject payload = (JSONObject) this.argument;
                VeyraApp app = VeyraApp.instance;
                String title;
                // A missing type defaults to 5 and gets the generic title, as does any value other
                // than 1, 2 or 3.
                switch (payload.optInt("type", 5)) {
                    case 1:
                        title = "收到点赞";
                        break;
                    case 2:
                        title = "收到收藏";
                        break;
                    case 3:
                        title = "新增关注";
                        break;
                    default:
                        title = "新通知";
                        break;
                }
                StringBuilder builder = new StringBuilder();
                // The actor may arrive as an object with a nickname or as a plain string;
                // optString yields an empty string when the key is missing.
                JSONObject actor = payload.optJSONObject("actor");
                if (actor != null) {
                    builder.append(actor.optString("nickname", ""));
                } else {
                    builder.append(payload.optString("actor", ""));
                }
                // The actor name and post title are joined with nothing between them, so actor
                // "cat" and title "walk" give "catwalk".
                String content = builder.append("").append(payload.optString("post_title", "")).toString();
                // Show an in-app overlay banner when allowed, otherwise fall back to a regular notification
                if (Settings.canDrawOverlays(context)) {
                    try {
                        WindowManager windowManager = context.getSystemService(WindowManager.class);
                        View bannerView = LayoutInflater.from(context).inflate(R.layout.overlay_banner, null);
                        ((TextView) bannerView.findViewById(R.id.ovTitle)).setText(StringUtils.truncate(16, title));
                        ((TextView) bannerView.findViewById(R.id.ovContent)).setText(StringUtils.truncate(80, content));
                        TextView avatarView = (TextView) bannerView.findViewById(R.id.ovAvatar);
                        avatarView.setText("🔔");
                        avatarView.setBackgroundResource(android.R.color.transparent);
                        ((ImageView) bannerView.findViewById(R.id.ovAvatarImg)).setVisibility(View.GONE);

                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                                -1, -2, 2038, 40, -3);
                        layoutParams.gravity = 48;
                        layoutParams.y = 96;
                        // The banner is added above its final spot and fully transparent, then
                        // slides down and fades in over 260 ms.
                        bannerView.setTranslationY(-120.0F);
                        bannerView.setAlpha(0.0F);
                        windowManager.addView(bannerView, layoutParams);
                        bannerView.animate().translationY(0.0F).alpha(1.0F).setDuration(260L).start();

                        // The click listener receives both the window manager and the banner view.
                        bannerView.setOnClickListener(
                                new ActionClickListener(13, windowManager, bannerView));

                        // A ViewRemovalTask holding the banner and window manager is posted to the
                        // main looper to run 4000 ms later.
                        new Handler(Looper.getMainLooper())
                                .postDelayed(new ViewRemovalTask(bannerView, windowManager, 1), 4000L);
                    } catch (Exception e) {
                        // Any exception while inflating, filling or adding the banner falls back
                        // to a regular notification, so the payload is still shown.
                        NotificationHelper2.showNotification(context, payload);
                    }
                } else {
                    NotificationHelper2.showNotification(context, payload);
                }
                // This runs after either path, whether the banner or the notification was used.
                NotificationHelper2.onShown(context);
                return;
            }
            case 24:
                ((VideoRendererEventListener.EventDispatcher) this.target).videoSizeChanged((VideoSize) this.argument);
                return;
            case 25:
                ((VideoRendererEventListener.EventDispatcher) this.target).videoCodecError((Exception) this.argument);
                return;
            case 26:
                ((VideoRendererEventListener.EventDispatcher) this.target).decoderReleased((String) this.argument);
                return;
        }
    }
}
