/*
 * Click handler for the group detail screen: variant 0 closes the screen, and any other variant
 * opens a confirmation dialog whose content depends on whether the user owns the group.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.GroupDetailActivity;

public final class GroupActionClickListener implements View.OnClickListener
{
    public final int variant;
    public final GroupDetailActivity activity;
    
    public GroupActionClickListener(final GroupDetailActivity activity, final int variant) {
        this.variant = variant;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (variant) {
            case 0: {
                activity.finish();
                return;
            }
            default: {
                // Owners get a dialog whose confirm button runs GroupDetailClickListener variant
                // 1, and other members get one that runs variant 0; the cancel button has no
                // listener, so it only dismisses the dialog.
                if (activity.isOwner) {
                    new AlertDialog.Builder(activity).setTitle("解散群聊").setMessage("解散后所有成员都会被移出,确定解散吗?").setPositiveButton("解散", new GroupDetailClickListener(activity, 1)).setNegativeButton("取消", null).show();
                    return;
                }
                new AlertDialog.Builder(activity).setTitle("退出群聊").setMessage("确定退出该群聊吗?").setPositiveButton("退出", new GroupDetailClickListener(activity, 0)).setNegativeButton("取消", null).show();
                return;
            }
        }
    }
}
