/*
 * Styles an AlertDialog's buttons once it is shown and puts a ReportReasonClickListener on its
 * positive button, passing along the length limits, input field and title. The buttons only exist
 * after the dialog is shown. Replacing the positive listener also drops the default
 * dismiss-on-click, so the dialog stays open until the new listener acts.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.example.veyra.PostDetailActivity;

public final class ReplyDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText input;
    public final PostDetailActivity activity;
    public final int minLength;
    public final int maxLength;
    public final String title;

    /**
     * Note the argument order: i becomes minLength and i2 becomes maxLength.
     */
    public ReplyDialogShowListener(int i, int i2, AlertDialog alertDialog, EditText editText, PostDetailActivity postDetailActivity, String str) {
        this.dialog = alertDialog;
        this.input = editText;
        this.activity = postDetailActivity;
        this.minLength = i;
        this.maxLength = i2;
        this.title = str;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        // Button indices -1 and -2 are AlertDialog's positive and negative buttons, and both get
        // the same text color.
        alertDialog.getButton(-1).setTextColor(-14736599);
        alertDialog.getButton(-2).setTextColor(-14736599);
        alertDialog.getButton(-1).setOnClickListener(new ReportReasonClickListener(this.minLength, this.maxLength, alertDialog, this.input, this.activity, this.title));
    }
}
