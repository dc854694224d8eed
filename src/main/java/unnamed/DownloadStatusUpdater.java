/*
 * Receives the outcome of a download as a success flag and an optional message, and updates an
 * open update dialog to match. Success only dismisses the dialog. Failure puts the dialog back
 * into a ready state: it shows the message and hides the progress area. It re-enables the action
 * button, labelled with the update-now string, so the download can be started again. It also
 * brings back the cancel button when there is one, and lets the dialog be cancelled only when the
 * update is not forced.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DownloadStatusUpdater implements Function2 {
    public final Button actionButton;
    public final Button btnCancel;
    public final UpdateInfo config;
    public final Activity context;
    public final AlertDialog dialog;
    public final TextView message;
    public final LinearLayout progressContainer;

    public DownloadStatusUpdater(AlertDialog alertDialog, TextView textView, LinearLayout linearLayout, Button button, Activity activity, Button button2, UpdateInfo updateInfo) {
        this.dialog = alertDialog;
        this.message = textView;
        this.progressContainer = linearLayout;
        this.actionButton = button;
        this.context = activity;
        this.btnCancel = button2;
        this.config = updateInfo;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        String str = (String) obj2;
        AlertDialog alertDialog = this.dialog;
        if (booleanValue) {
            alertDialog.dismiss();
        } else {
            // A null message falls back to a fixed text, which is used both in the dialog and in
            // the toast.
            if (str == null) {
                str = "下载失败";
            }
            this.message.setText(str);
            // GONE hides the progress area.
            this.progressContainer.setVisibility(View.GONE);
            Button button = this.actionButton;
            button.setEnabled(true);
            button.setText(this.context.getString(com.lookingpet.www.sl.R.string.update_dialog_update_now));
            Button button2 = this.btnCancel;
            if (button2 != null) {
                button2.setEnabled(true);
                button2.setVisibility(View.VISIBLE);
            }
            // For a forced update the dialog stays non-cancelable, so after a failure the back key
            // cannot close it.
            alertDialog.setCancelable(!this.config.isForceUpdate);
            Toast.makeText(this.context, str != null ? str : "下载失败", Toast.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
    }
}
