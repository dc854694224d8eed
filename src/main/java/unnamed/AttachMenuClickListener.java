/*
 * Handles a tap on one entry of the attach bottom sheet, with the entry chosen by the option fixed
 * at construction. Options 0 and 1 hand the sheet and the chat screen to
 * ChatActivity.startCallIfIdle with false or true. Options 2 and 3 close the sheet and launch the
 * activity's image or video picker. Any other value opens the sticker picker for logged-in users,
 * so AppUtils.prefs must be initialized before such a tap arrives.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatDialog;

import com.example.veyra.ChatActivity;
import com.example.veyra.StickerPickerDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * OnClickListener for the ＋ attach BottomSheet menu (switches on field).
 */
public final class AttachMenuClickListener implements View.OnClickListener {
    public final int option;
    public final BottomSheetDialog dialog;
    public final ChatActivity activity;

    public AttachMenuClickListener(BottomSheetDialog dialog, ChatActivity activity, int option) {
        this.option = option;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int option = this.option;
        ChatActivity activity = this.activity;
        BottomSheetDialog dialog = this.dialog;
        switch (option) {
            case 0:
                // The sheet is passed along and is not dismissed in this branch.
                ChatActivity.startCallIfIdle(dialog, activity, false);
                return;
            case 1:
                ChatActivity.startCallIfIdle(dialog, activity, true);
                return;
            case 2:
                int no = ChatActivity.NO_FLAGS;
                BottomSheetDialog imageDialog = dialog;
                imageDialog.dismiss();
                ChatActivity imageActivity = activity;
                ActivityResultLauncher filePicker = imageActivity.filePicker;
                ActivityResultLauncher filePicker2 = filePicker;
                filePicker2.launch("image/*");
                return;
            case 3:
                BottomSheetDialog dialog3 = dialog;
                dialog3.dismiss();
                ChatActivity activity3 = activity;
                ActivityResultLauncher mediaPicker = activity3.mediaPicker;
                ActivityResultLauncher mediaPicker2 = mediaPicker;
                mediaPicker2.launch("video/*");
                return;
            default:
                BottomSheetDialog dialog4 = dialog;
                dialog4.dismiss();
                SharedPreferences sp = AppUtils.prefs;
                // An unset prefs field throws instead of being treated as logged out; the throw
                // null after it is never reached.
                if (sp == null) {
                    AppRuntime.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String token = sp.getString("token", null);
                // A null, empty or blank token counts as not logged in, so this branch only shows
                // the login toast.
                if (token != null && !StringUtils.isBlank(token)) {
                    ChatActivity activity4 = activity;
                    AppCompatDialog existingPicker = activity4.stickerPicker;
                    // Dismissing the earlier picker before the field is overwritten leaves
                    // stickerPicker referring to the one dialog shown last.
                    if (existingPicker != null) {
                        existingPicker.dismiss();
                    }
                    StickerPickerDialog sp2 = new StickerPickerDialog(activity, new ActionDispatcher(activity, 4), new ChatMessageHandler(activity, 2));
                    activity4.stickerPicker = sp2;
                    sp2.show();
                    return;
                }
                Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
