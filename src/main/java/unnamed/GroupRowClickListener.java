package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.veyra.GroupChatActivity;
import com.example.veyra.GroupListActivity;

import org.json.JSONObject;

/**
 * A group row: marks the group's last message as seen (clears the unread dot and the mention mark)
 * and opens the group chat. The row's group object is passed too but not needed.
 */
public final class GroupRowClickListener implements View.OnClickListener {
    public final GroupListActivity activity;
    public final int groupId;
    public final int lastMsgId;
    public final String name;

    public GroupRowClickListener(GroupListActivity activity, int groupId, int lastMsgId, JSONObject group, String name) {
        this.activity = activity;
        this.groupId = groupId;
        this.lastMsgId = lastMsgId;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        GroupListActivity activity = this.activity;
        activity.getSharedPreferences("group_read", 0).edit().putInt("seen_" + this.groupId, this.lastMsgId).apply();
        RuntimeSupport.saveMentionClearCount(activity, this.groupId, this.lastMsgId);
        activity.startActivity(new Intent(activity, GroupChatActivity.class)
                .putExtra("group_id", this.groupId)
                .putExtra("group_name", this.name));
    }
}
