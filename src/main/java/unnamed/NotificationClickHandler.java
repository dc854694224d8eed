/*
 * Holds a notification payload, its numeric type, an optional sender object, the launching
 * activity and a display name. On invoke, it starts one of three activities chosen from that data.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.example.veyra.MessageCenterActivity;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.UserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Routes a notification tap to the sender's profile, the post, or the message center. The argument
 * is ignored and the result is always Unit.INSTANCE.
 */
public final class NotificationClickHandler implements Function1 {
    public final JSONObject notification;
    public final int type;
    public final JSONObject sender;
    public final Activity activity;
    public final String nickname;

    public NotificationClickHandler(JSONObject notification, int type, JSONObject sender, Activity activity, String nickname) {
        this.notification = notification;
        this.type = type;
        this.sender = sender;
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public final Object invoke(Object obj) {
        JSONObject notification = this.notification;
        // optInt gives 0 when post_id is missing or not numeric, so such notifications never open
        // a post.
        int postId = notification.optInt("post_id", 0);
        int type = this.type;
        Activity activity = this.activity;
        if (type == 3) {
            // Opens the sender's profile when one is attached
            JSONObject sender = this.sender;
            // A null sender, or a sender id of 0 or less, falls through to the post or
            // message-center choice below.
            if ((sender != null ? sender.optInt("id", 0) : 0) > 0) {
                Intent intent = new Intent(activity, UserActivity.class);
                intent.putExtra("user_id", sender.optInt("id", 0));
                String name = nickname;
                // An empty nickname is replaced by a fixed fallback label.
                intent.putExtra("nickname", name.length() == 0 ? "\u7528\u6237" : name);
                intent.putExtra("avatar", sender.optString("avatar", ""));
                activity.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
        // Type 5 always goes to the message center, even with a post id. For example, type 2 with
        // post_id 17 opens post 17, while type 5 with post_id 17 opens the message center.
        if (postId > 0 && type != 5) {
            Intent intent = new Intent(activity, PostDetailActivity.class);
            intent.putExtra("post_id", postId);
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity, MessageCenterActivity.class));
        }
        return Unit.INSTANCE;
    }
}
