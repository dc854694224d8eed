package unnamed;

import android.widget.Toast;

import com.example.veyra.PostDetailActivity;
import com.example.veyra.ReplyBottomSheet;

/**
 * Shows a reply-sheet result on the UI thread. kind 0 an image upload failed, 2 the voice upload
 * failed, 1/3/4/5 a reply (images, voice, text, sticker) was sent, 6 a reply was deleted. A sent or
 * deleted reply reloads the list.
 */
public final class ReplyRefreshRunnable implements Runnable {
    public final ReplyBottomSheet sheet;
    public final ApiResponse response;
    public final int kind;

    public ReplyRefreshRunnable(ReplyBottomSheet sheet, ApiResponse response, int kind) {
        this.sheet = sheet;
        this.response = response;
        this.kind = kind;
    }

    public ReplyRefreshRunnable(ApiResponse response, ReplyBottomSheet sheet) {
        this(sheet, response, 6);
    }

    @Override
    public final void run() {
        ReplyBottomSheet sheet = this.sheet;
        ApiResponse response = this.response;
        String message = response.message;
        switch (this.kind) {
            case 0:
            case 2:
                sheet.sendButton.setEnabled(true);
                sheet.sendButton.setAlpha(1.0f);
                if (message.length() == 0) {
                    message = this.kind == 0 ? "图片上传失败" : "语音上传失败";
                }
                Toast.makeText(sheet.getContext(), message, Toast.LENGTH_SHORT).show();
                return;
            case 6:
                if (response.isSuccess()) {
                    Toast.makeText(sheet.getContext(), "已删除", Toast.LENGTH_SHORT).show();
                    PostDetailActivity.cacheEnabled = true;
                    sheet.loadReplies(false);
                } else {
                    Toast.makeText(sheet.getContext(), message, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                sheet.sendButton.setEnabled(true);
                sheet.sendButton.setAlpha(1.0f);
                if (response.isSuccess()) {
                    sheet.inputField.setText("");
                    sheet.clearReplyTarget();
                    Toast.makeText(sheet.getContext(), "回复成功", Toast.LENGTH_SHORT).show();
                    PostDetailActivity.cacheEnabled = true;
                    sheet.loadReplies(true);
                } else {
                    Toast.makeText(sheet.getContext(), message, Toast.LENGTH_SHORT).show();
                }
        }
    }
}
