package unnamed;

import android.view.View;
import android.widget.Toast;

import com.example.veyra.GroupChatActivity;
import com.example.veyra.StickerPickerDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;

/**
 * Items of the group chat's "+" sheet: 0 voice call, 1 video call, 2 stickers (picking one sends it,
 * adding one picks an image through mediaLauncher). The sheet closes first.
 */
public final class PlusActionListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;
    public final GroupChatActivity activity;
    public final int kind;

    public PlusActionListener(BottomSheetDialog sheet, GroupChatActivity activity, int kind) {
        this.sheet = sheet;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.sheet.dismiss();
        GroupChatActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.startCall(false);
                return;
            case 1:
                activity.startCall(true);
                return;
            default: {
                String token = AppUtils.prefs.getString("token", null);
                if (token == null || StringUtils.isBlank(token)) {
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                StickerPickerDialog previous = activity.stickerDialog;
                if (previous != null) {
                    previous.dismiss();
                }
                StickerPickerDialog picker = new StickerPickerDialog(activity, () -> {
                    activity.mediaLauncher.launch("image/*");
                    return Unit.INSTANCE;
                }, new GroupChatCallback(activity, 5));
                activity.stickerDialog = picker;
                picker.show();
            }
        }
    }
}
