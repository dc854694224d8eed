/*
 * Runnable that closes a dialog and shows a short toast saying the upload failed because the
 * returned address was empty.
 */
package unnamed;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.MainActivity;

public final class UploadFailureDismisser implements Runnable {
    public final AlertDialog dialog;
    public final MainActivity activity;
    public final int kind;

    public UploadFailureDismisser(AlertDialog dialog, MainActivity activity, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both branches dismiss the dialog and show the same toast, so the kind makes no
        // difference to what the user sees.
        switch (kind) {
            case 0 -> {
                int defaultTab = MainActivity.DEFAULT_TAB;
                dialog.dismiss();
                Toast.makeText(activity, "上传失败:返回地址为空", Toast.LENGTH_SHORT).show();
            }
            default -> {
                int defaultTab = MainActivity.DEFAULT_TAB;
                dialog.dismiss();
                Toast.makeText(activity, "上传失败:返回地址为空", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
