/*
 * Static helpers that build the app's notification channels and set their descriptions, plus thin
 * wrappers over JobScheduler, JobWorkItem and symbolic-link creation. The three channels use the
 * ids app_notice, chat_message and group_message, all at high importance. The description setters
 * accept any channel, so the caller decides which channel each text goes on.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public abstract class NotificationUtils {
    /**
     * Android keys a channel's user settings by its id, so a different id here would create a
     * separate channel.
     */
    public static NotificationChannel createAppNoticeChannel() {
        return new NotificationChannel("app_notice", "互动通知", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * enqueue adds the work item to a pending job with the same id as jobInfo, or schedules
     * jobInfo if none is pending.
     */
    public static void enqueueJobWorkItem(JobScheduler jobScheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }

    public static NotificationChannel createChatMessageChannel() {
        return new NotificationChannel(
                "chat_message", "私信消息",
                NotificationManager.IMPORTANCE_HIGH
        );
    }

    public static void setGroupMessageDescription(NotificationChannel channel) {
        channel.setDescription("收到新群消息时提醒");
    }

    public static void setPrivateMessageDescription(NotificationChannel channel) {
        channel.setDescription("收到新私信时提醒");
    }

    public static void setLikeNotificationDescription(NotificationChannel channel) {
        channel.setDescription("点赞/收藏/关注/系统通知提醒");
    }

    public static NotificationChannel createGroupMessageChannel() {
        return new NotificationChannel(
                "group_message", "群聊消息",
                NotificationManager.IMPORTANCE_HIGH
        );
    }

    /**
     * link is the path created and target is the path it points to; Files throws if link already
     * exists.
     */
    public static void createSymlink(Path link, Path target, FileAttribute<?>[] attributes) throws IOException {
        Files.createSymbolicLink(link, target, attributes);
    }

    public static JobWorkItem newJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }
}
