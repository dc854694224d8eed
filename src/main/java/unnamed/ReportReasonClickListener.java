/*
 * Checks the reason typed into a report dialog on PostDetailActivity and starts the submission.
 * The trimmed text must hold 1 to 500 characters; otherwise a toast explains the problem and
 * nothing is sent. A valid reason goes to ReportSubmitTask on a new thread, together with the
 * report type, target id, target key and dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.veyra.PostDetailActivity;

public final class ReportReasonClickListener implements View.OnClickListener {
    public final EditText reasonInput;
    public final PostDetailActivity activity;
    public final int reportType;
    public final int targetId;
    public final String targetKey;
    public final AlertDialog dialog;

    public ReportReasonClickListener(int reportType, int targetId, AlertDialog dialog, EditText reasonInput,
            PostDetailActivity activity, String targetKey) {
        this.reasonInput = reasonInput;
        this.activity = activity;
        this.reportType = reportType;
        this.targetId = targetId;
        this.targetKey = targetKey;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Trimming comes first, so input made only of spaces counts as empty.
        String reason = JsonArrayUtil.trimmedText(this.reasonInput);
        if (reason.length() == 0) {
            Toast.makeText(this.activity, "举报理由不能为空", Toast.LENGTH_SHORT)
                    .show();
        } else if (reason.length() > 500) {
            Toast.makeText(this.activity, "举报理由最长500字", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The network call runs off the UI thread through CoreUtils.startThread. The dialog
            // travels with the task rather than being closed here.
            CoreUtils.startThread(31, null,
                    new ReportSubmitTask(this.reportType, this.targetId, reason, this.targetKey, this.activity,
                            this.dialog));
        }
    }
}
