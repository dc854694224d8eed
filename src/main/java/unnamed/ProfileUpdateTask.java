package unnamed;

import com.example.veyra.MainActivity;

import org.json.JSONObject;

/** Applies GET /api/chat/unread on the UI thread: the unread chat count joins the badge on the messages item. */
public final class ProfileUpdateTask implements Runnable {
    public final ApiResponse response;
    public final MainActivity activity;

    public ProfileUpdateTask(ApiResponse response, MainActivity activity) {
        this.response = response;
        this.activity = activity;
    }

    @Override
    public final void run() {
        JSONObject data = this.response.data;
        // A failed request leaves the last known count.
        if (!this.response.isSuccess() || data == null) return;
        this.activity.unreadChats = data.optInt("unread", 0);
        this.activity.updateCommunityBadge();
    }
}
