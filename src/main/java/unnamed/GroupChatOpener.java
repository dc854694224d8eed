package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.example.veyra.GroupChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens a group chat from a group message banner; the banner's title argument is not used.
 */
public final class GroupChatOpener implements Function1 {
    public final Activity activity;
    public final int groupId;
    public final String groupName;

    public GroupChatOpener(Activity activity, int groupId, String groupName) {
        this.activity = activity;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    @Override
    public final Object invoke(Object title) {
        activity.startActivity(new Intent(activity, GroupChatActivity.class)
                .putExtra("group_id", groupId)
                .putExtra("group_name", groupName));
        return Unit.INSTANCE;
    }
}
