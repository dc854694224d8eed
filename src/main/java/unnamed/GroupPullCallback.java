package unnamed;

import com.example.veyra.GroupChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The "group-pull" thread of an open group chat: fetches new messages and recalls every 4 s
 * (GroupChatSyncTask[1]) until the screen is destroyed or isRecording asks it to stop; isPolling is
 * cleared when it ends.
 */
public final class GroupPullCallback implements Function0 {
    public final GroupChatActivity activity;
    public final int kind;

    public GroupPullCallback(GroupChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        GroupChatActivity activity = this.activity;
        try {
            while (!activity.isDestroyed && !activity.isRecording) {
                Thread.sleep(4000L);
                String token = AppUtils.prefs.getString("token", null);
                if (token != null && activity.isMember && !activity.isDestroyed) {
                    new GroupChatSyncTask(activity, token, true, 1).invoke();
                }
            }
        } catch (InterruptedException ignored) {
        } finally {
            activity.isPolling = false;
        }
        return Unit.INSTANCE;
    }
}
