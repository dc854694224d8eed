package unnamed;

import android.widget.Toast;

import com.example.veyra.GroupDetailActivity;

/**
 * Result of dissolving (kind 0) or quitting (kind 1) a group. On success the detail screen closes
 * with RESULT_OK, which also closes the group chat that opened it (request 4201).
 */
public final class GroupActionResultTask implements Runnable {
    public final ApiResponse response;
    public final GroupDetailActivity activity;
    public final int kind;

    public GroupActionResultTask(ApiResponse response, GroupDetailActivity activity, int kind) {
        this.response = response;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        GroupDetailActivity activity = this.activity;
        if (!this.response.isSuccess()) {
            Toast.makeText(activity, this.response.message, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, this.kind == 0 ? "群聊已解散" : "已退出群聊", Toast.LENGTH_SHORT).show();
        activity.setResult(-1);
        activity.finish();
    }
}
