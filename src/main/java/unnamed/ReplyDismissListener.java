/*
 * Clears the activity's reply sheet reference when that sheet is dismissed, then reloads the post
 * detail.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.veyra.PostDetailActivity;
import com.example.veyra.ReplyBottomSheet;

// -------------------------------------------------------------------------
// 回复弹窗关闭：清除引用并重新加载详情
// -------------------------------------------------------------------------

public final class ReplyDismissListener implements DialogInterface.OnDismissListener {
    public final PostDetailActivity activity;
    public final ReplyBottomSheet sheet;

    public ReplyDismissListener(PostDetailActivity activity, ReplyBottomSheet sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The reference is cleared only if it still points at this sheet, so a newer sheet opened
        // since then is kept.
        if (activity.bottomSheet == sheet) activity.bottomSheet = null;
        // Runs on every dismissal, so any reply posted from the sheet appears once it closes.
        activity.loadDetail();
    }
}
