package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Intent;

import com.example.veyra.GroupChatActivity;
import com.example.veyra.VeyraApp;

/**
 * Posts the system notification for a new group message (group_message channel); a tap opens the
 * group. locked is 1 when the screen was locked: the notification then shows on the lock screen.
 */
public final class NotificationPoster implements Runnable {
    public final VeyraApp app;
    public final int groupId;
    public final String groupName;
    public final BitmapHolder senderName;
    public final String content;
    public final int locked;

    public NotificationPoster(VeyraApp app, int groupId, String groupName, BitmapHolder senderName, String content, int locked) {
        this.app = app;
        this.groupId = groupId;
        this.groupName = groupName;
        this.senderName = senderName;
        this.content = content;
        this.locked = locked;
    }

    @Override
    public final void run() {
        NotificationChannel channel = NotificationUtils.createGroupMessageChannel();
        NotificationUtils.setGroupMessageDescription(channel);
        Intent intent = new Intent(app, GroupChatActivity.class).putExtra("group_id", groupId).putExtra("group_name", groupName);
        NotificationHelper2.post(app, channel, 2000000 + groupId, groupName, senderName.value + ": " + content, intent,
                locked == 1 ? Notification.VISIBILITY_PUBLIC : Notification.VISIBILITY_PRIVATE);
    }
}
