/*
 * Self-rescheduling Runnable for a GroupChatActivity, where kind selects which of two repeating
 * jobs it runs.
 */
package unnamed;

import com.example.veyra.GroupChatActivity;

public final class GroupChatTask implements Runnable {
    public final int kind;
    public final GroupChatActivity activity;

    public GroupChatTask(GroupChatActivity groupChatActivity, int kind) {
        this.kind = kind;
        this.activity = groupChatActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                GroupChatActivity previewActivity = this.activity;
                // Stops repeating once the activity is destroyed or finishing. Otherwise it loads
                // the member preview and reposts itself on mainHandler after 4000 ms.
                if (previewActivity.isDestroyed || previewActivity.isFinishing()) {
                    return;
                }
                this.activity.loadMemberPreview();
                this.activity.mainHandler.postDelayed(this, 4000L);
                return;
            default:
                GroupChatActivity refreshActivity = this.activity;
                // When the activity is shutting down, this job also sets hintTask to null and
                // stops. While the activity is alive it loads messages only for members, but
                // reposts itself on delayHandler every 30000 ms either way.
                if (refreshActivity.isDestroyed || refreshActivity.isFinishing()) {
                    this.activity.hintTask = null;
                    return;
                }
                GroupChatActivity memberActivity = this.activity;
                if (memberActivity.isMember) {
                    memberActivity.loadMessages(true);
                }
                this.activity.delayHandler.postDelayed(this, 30000L);
                return;
        }
    }
}
