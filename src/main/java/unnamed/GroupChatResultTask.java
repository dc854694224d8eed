/*
 * Shows the outcome of a group chat request on a GroupChatActivity, as a Runnable whose kind picks
 * the outcome. The join kind re-enables the join button and reloads messages on success. The
 * upload kind toasts the server message or a fixed fallback. The sticker kind toasts and refreshes
 * the sticker picker. Any other kind toasts a fixed text on success or the server message on
 * failure.
 */
package unnamed;

import android.widget.TextView;
import android.widget.Toast;

import com.example.veyra.GroupChatActivity;
import com.example.veyra.StickerPickerDialog;

public final class GroupChatResultTask implements Runnable {

    // 0: join group, 1: upload, 2: add sticker, other: send voice
    public final int kind;
    public final GroupChatActivity activity;
    public final ApiResponse result;

    /**
     * Fixes kind to 2, the sticker case, for callers that pass only the response and activity.
     */
    public GroupChatResultTask(ApiResponse r, GroupChatActivity a) {
        kind = 2;
        result = r;
        activity = a;
    }

    public GroupChatResultTask(GroupChatActivity a, ApiResponse r, int kind) {
        this.kind = kind;
        activity = a;
        result = r;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TextView joinButton = activity.joinButton;
                if (joinButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("groupJoinBtn");
                    throw null;
                }
                // The button is re-enabled before the result is checked, so it becomes usable
                // again after both success and failure.
                joinButton.setEnabled(true);
                if (result.isSuccess()) {
                    Toast.makeText(activity, "\u5df2\u52a0\u5165\u7fa4\u804a", Toast.LENGTH_SHORT).show();
                    activity.loadMessages(false);
                } else {
                    Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1: {
                int i = GroupChatActivity.DEFAULT_INDEX;
                String message = result.message;
                // An empty message is replaced by a fixed text, so the toast is never blank.
                Toast.makeText(activity, message.length() == 0 ? "\u4e0a\u4f20\u5931\u8d25" : message, Toast.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                int i = GroupChatActivity.DEFAULT_INDEX;
                if (result.isSuccess()) {
                    Toast.makeText(activity, "\u5df2\u6dfb\u52a0", Toast.LENGTH_SHORT).show();
                    StickerPickerDialog d = activity.stickerDialog;
                    // The picker's stickers are reloaded only when stickerDialog is set; otherwise
                    // only the toast appears.
                    if (d != null) {
                        d.adapter.loadStickers();
                    }
                } else {
                    Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                int i = GroupChatActivity.DEFAULT_INDEX;
                Toast.makeText(activity, result.isSuccess() ? "\u8bed\u97f3\u5df2\u53d1\u9001" : result.message, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
