/*
 * Click handler that closes an overlay window view and opens the group chat screen for a given
 * group id and name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.example.veyra.GroupChatActivity;

public final class GroupChatOpenListener implements View.OnClickListener {
    public final WindowManager windowManager;
    public final View overlay;
    public final Context context;
    public final int groupId;
    public final String groupName;

    public GroupChatOpenListener(WindowManager windowManager, View view, Context context, int i, String str) {
        this.windowManager = windowManager;
        this.overlay = view;
        this.context = context;
        this.groupId = i;
        this.groupName = str;
    }

    @Override
    public final void onClick(View v) {
        // Removal errors are swallowed so the chat still opens even when the overlay is no longer
        // attached.
        try { this.windowManager.removeView(this.overlay);
        } catch (Exception ignored) {}
        Context ctx = this.context;
        Intent intent = new Intent(ctx, GroupChatActivity.class);
        intent.putExtra("group_id", this.groupId);
        intent.putExtra("group_name", this.groupName);
        // This value is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity requires when the
        // stored context is not an activity.
        intent.addFlags(268435456);
        ctx.startActivity(intent);
    }
}
