package unnamed;

import android.view.View;
import android.widget.Toast;

import com.example.veyra.ReplyBottomSheet;
import com.example.veyra.StickerPickerDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lookingpet.www.sl.R;

/**
 * Buttons of the reply sheet: 0 close, 2 the input opens the sheet fully, 3 send the text reply,
 * 4 pick images to reply with, 5 the sticker picker, 6 switch between text and hold-to-talk.
 */
public final class ReplyTargetClickListener implements View.OnClickListener {
    public final ReplyBottomSheet sheet;
    public final int kind;

    public ReplyTargetClickListener(ReplyBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ReplyBottomSheet sheet = this.sheet;
        switch (this.kind) {
            case 0:
                sheet.dismiss();
                return;
            case 2:
                sheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            case 3: {
                String text = JsonArrayUtil.textOf(sheet.inputField);
                if (text.length() == 0) {
                    return;
                }
                String token = AppUtils.prefs.getString("token", null);
                if (token == null || StringUtils.isBlank(token)) {
                    Toast.makeText(sheet.getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                sheet.sendButton.setEnabled(false);
                sheet.sendButton.setAlpha(0.5f);
                RuntimeHelpers.launchTask(31, null, new UploadTask(sheet, text, sheet.replyTargetId, token));
                return;
            }
            case 4:
                if (sheet.extraAction != null) {
                    sheet.extraAction.invoke();
                }
                return;
            case 5: {
                StickerPickerDialog picker = new StickerPickerDialog(sheet.getContext(), new ActionDispatcher(sheet, 10), new UiActionHandler(sheet, 4));
                sheet.stickerPicker = picker;
                picker.show();
                return;
            }
            default:
                sheet.voiceMode = !sheet.voiceMode;
                sheet.voiceModeButton.setImageResource(sheet.voiceMode ? R.drawable.ic_voice_keyboard : R.drawable.ic_voice_mic);
                sheet.voiceTalkButton.setVisibility(sheet.voiceMode ? View.VISIBLE : View.GONE);
                sheet.inputField.setVisibility(sheet.voiceMode ? View.GONE : View.VISIBLE);
                sheet.sendButton.setVisibility(sheet.voiceMode ? View.GONE : View.VISIBLE);
        }
    }
}
