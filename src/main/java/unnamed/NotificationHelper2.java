package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.veyra.ChatActivity;
import com.example.veyra.MessageCenterActivity;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.UserActivity;
import com.example.veyra.VeyraApp;
import com.lookingpet.www.sl.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.json.JSONObject;

/**
 * Message alerts: the in-app banner over the current activity, system notifications on the
 * app_notice and chat_message channels, and the alert sound played after either.
 */
public final class NotificationHelper2 {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** The in-app banner now on screen; a new banner replaces it. */
    public static LinearLayout bannerView;

    private NotificationHelper2() {
    }

    /**
     * Shows a banner at the top of the activity for 4 s. The binder, when given, may fill the
     * avatar and title later; a tap removes the banner and passes the title text to onClick.
     */
    public static void showBanner(Activity activity, String avatarText, String title, String content, Function3 avatarBinder, Function1 onClick) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        WindowManager wm = activity.getWindowManager();
        LinearLayout old = bannerView;
        if (old != null && old.isAttachedToWindow()) new ViewRemovalTask(old, (WindowManager) old.getContext().getSystemService(Context.WINDOW_SERVICE), 0).run();
        LinearLayout banner = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.overlay_banner, null);
        TextView avatarView = banner.findViewById(R.id.ovAvatar);
        TextView titleView = banner.findViewById(R.id.ovTitle);
        ImageView avatarImg = banner.findViewById(R.id.ovAvatarImg);
        avatarView.setText(avatarText);
        titleView.setText(title);
        ((TextView) banner.findViewById(R.id.ovContent)).setText(StringUtils.truncate(80, content));
        avatarImg.setVisibility(View.GONE);
        if (avatarBinder != null) avatarBinder.invoke(avatarView, titleView, avatarImg);
        // Application window of the activity: no overlay permission needed.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -2, 2, 40, -3);
        params.gravity = 48;
        params.y = 96;
        try {
            wm.addView(banner, params);
        } catch (Exception e) {
            return;
        }
        bannerView = banner;
        banner.setOnClickListener(v -> {
            new ViewRemovalTask(banner, wm, 0).run();
            if (onClick != null) onClick.invoke(titleView.getText().toString());
        });
        handler.postDelayed(new ViewRemovalTask(banner, wm, 1), 4000L);
    }

    /** Plays the default notification sound once an alert is shown. */
    public static void onShown(Context context) {
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) ringtone.play();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /** A system notification for a notice (like, favourite, follow, other); a tap goes where the banner's does. */
    public static void showNotification(Context context, JSONObject notice) {
        NotificationChannel channel = NotificationUtils.createAppNoticeChannel();
        NotificationUtils.setLikeNotificationDescription(channel);
        JSONObject actor = notice.optJSONObject("actor");
        String name = actor != null ? actor.optString("nickname", "") : "";
        String text = notice.optString("content", "");
        if (text.length() == 0) text = name + "《" + notice.optString("post_title", "") + "》";
        int postId = notice.optInt("post_id", 0);
        Intent intent = notice.optInt("type", 5) == 3 && actor != null && actor.optInt("id", 0) > 0
                ? new Intent(context, UserActivity.class).putExtra("user_id", actor.optInt("id", 0))
                        .putExtra("nickname", name.length() == 0 ? "用户" : name).putExtra("avatar", actor.optString("avatar", ""))
                : postId > 0 && notice.optInt("type", 5) != 5
                ? new Intent(context, PostDetailActivity.class).putExtra("post_id", postId)
                : new Intent(context, MessageCenterActivity.class);
        post(context, channel, 1000000 + notice.optInt("id", 0), "新通知", text, intent, Notification.VISIBILITY_PRIVATE);
    }

    /** A system notification for a private message; a tap opens the chat with its sender. */
    public static void showNotification(Context context, int senderId, String content) {
        NotificationChannel channel = NotificationUtils.createChatMessageChannel();
        NotificationUtils.setPrivateMessageDescription(channel);
        post(context, channel, senderId, "新私信", content, new Intent(context, ChatActivity.class).putExtra("user_id", senderId),
                Notification.VISIBILITY_PRIVATE);
    }

    static void post(Context context, NotificationChannel channel, int id, String title, String text, Intent intent, int visibility) {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm == null) return;
        nm.createNotificationChannel(channel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent tap = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, channel.getId())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .setVisibility(visibility)
                .build();
        nm.notify(id, notification);
    }

    /** Removes every notification the app has posted. */
    public static void clearAll() {
        VeyraApp app = VeyraApp.instance;
        NotificationManager nm = app != null ? app.getSystemService(NotificationManager.class) : null;
        if (nm != null) nm.cancelAll();
    }

    /** The private message channel, or null before the first message notification created it. */
    public static NotificationChannel getChatChannel(NotificationManager nm) {
        return nm.getNotificationChannel("chat_message");
    }

    /** Does nothing. */
    public static void doNothing() {
    }
}
