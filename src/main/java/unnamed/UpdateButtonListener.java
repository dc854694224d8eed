package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The update dialog's "update now" button: downloads download_url with DownloadManager into the
 * app's downloads folder, shows the progress in the dialog (TaskRunnable2[1] polls it) and opens
 * the package when done; DownloadStatusUpdater restores the dialog on failure.
 */
public final class UpdateButtonListener implements View.OnClickListener {
    public final LinearLayout progressContainer;
    public final Button updateButton;
    public final Activity activity;
    public final Button laterButton;
    public final AlertDialog dialog;
    public final UpdateInfo info;
    public final ProgressBar progressBar;
    public final TextView percentText;
    public final TextView statusText;

    public UpdateButtonListener(LinearLayout progressContainer, Button updateButton, Activity activity, Button laterButton, AlertDialog dialog,
                                UpdateInfo info, ProgressBar progressBar, TextView percentText, TextView statusText) {
        this.progressContainer = progressContainer;
        this.updateButton = updateButton;
        this.activity = activity;
        this.laterButton = laterButton;
        this.dialog = dialog;
        this.info = info;
        this.progressBar = progressBar;
        this.percentText = percentText;
        this.statusText = statusText;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // While downloading the dialog stays open and can't be dismissed.
        updateButton.setEnabled(false);
        if (laterButton != null) laterButton.setVisibility(View.GONE);
        dialog.setCancelable(false);
        progressContainer.setVisibility(View.VISIBLE);
        statusText.setText("下载中…");
        String fileName = "update_" + System.currentTimeMillis() + ".apk";
        DownloadManager manager = activity.getSystemService(DownloadManager.class);
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse(info.downloadUrl))
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, fileName));
        DownloadTask task = new DownloadTask(activity, id, fileName, new DownloadDestination(progressBar, percentText),
                new DownloadStatusUpdater(dialog, statusText, progressContainer, updateButton, activity, laterButton, info));
        FileOpener.pendingTask = task;
        FileOpener.handler.post(new TaskRunnable2(1, task, manager));
    }
}
