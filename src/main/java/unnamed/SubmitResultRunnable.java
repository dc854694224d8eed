/*
 * Applies a submit result: it re-enables the button, restores the button's fixed label, toasts the
 * result's message, and closes the dialog only on success.
 */
package unnamed;

import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.MainActivity;

public final class SubmitResultRunnable implements Runnable {
    public final int mode;
    public final Button button;
    public final MainActivity activity;
    public final ApiResponse result;
    public final AlertDialog dialog;

    public SubmitResultRunnable(Button button, MainActivity activity, ApiResponse result, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.button = button;
        this.activity = activity;
        this.result = result;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Both branches run the same steps, so mode does not change the outcome.
        if (mode == 0) {
            button.setEnabled(true);
            button.setText("\u63d0\u4ea4");
            Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
            // On failure, the dialog stays open with the button enabled again.
            if (result.isSuccess()) dialog.dismiss();
        } else {
            button.setEnabled(true);
            button.setText("\u63d0\u4ea4");
            Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
            if (result.isSuccess()) dialog.dismiss();
        }
    }
}
