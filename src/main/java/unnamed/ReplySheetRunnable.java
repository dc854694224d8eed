package unnamed;

import android.widget.Toast;

import com.example.veyra.ReplyBottomSheet;

/**
 * Image reply messages of the reply sheet: 0 one picked image could not be read, 1 no image was
 * uploaded, so no reply was sent.
 */
public final class ReplySheetRunnable implements Runnable {
    public final ReplyBottomSheet sheet;
    public final int kind;

    public ReplySheetRunnable(ReplyBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            Toast.makeText(this.sheet.getContext(), "图片读取失败", Toast.LENGTH_SHORT).show();
        } else {
            this.sheet.sendButton.setEnabled(true);
            this.sheet.sendButton.setAlpha(1.0f);
            Toast.makeText(this.sheet.getContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
        }
    }
}
