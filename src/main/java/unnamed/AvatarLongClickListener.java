package unnamed;

import android.view.View;

import com.example.veyra.GroupMsgAdapter;

import org.json.JSONObject;

/** Long press on a member's avatar or name: hands the message to the adapter's avatarLongClickCallback (mention the sender). */
public final class AvatarLongClickListener implements View.OnLongClickListener {
    public final int senderId;
    public final JSONObject message;
    public final GroupMsgAdapter adapter;

    public AvatarLongClickListener(int senderId, JSONObject message, GroupMsgAdapter adapter) {
        this.senderId = senderId;
        this.message = message;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Rows without a member id (agents) leave the long press to the row.
        if (this.senderId <= 0) {
            return false;
        }
        GroupChatCallback callback = this.adapter.avatarLongClickCallback;
        if (callback != null) {
            callback.invoke(this.message);
        }
        return true;
    }
}
