/*
 * Reports the end of a download through the holder's task. On success it sets progress to 100,
 * opens the file, then reports true; otherwise it reports false with errorMessage.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class FileInstallTask implements Runnable {
    public final boolean useFile;
    public final File file;
    public final DownloadTaskHolder callbacks;
    public final Context context;
    public final String errorMessage;

    public FileInstallTask(boolean z, File file, DownloadTaskHolder holder, Context context, String str) {
        this.useFile = z;
        this.file = file;
        this.callbacks = holder;
        this.context = context;
        this.errorMessage = str;
    }

    @Override
    public final void run() {
        boolean z = this.useFile;
        DownloadTaskHolder holder = this.callbacks;
        DownloadTask downloadTask = holder.task;
        // A false useFile or a null file both count as failure; nothing is opened and progress is
        // left unchanged.
        if (!z || this.file == null) {
            downloadTask.listener.invoke(Boolean.FALSE, this.errorMessage);
            return;
        }
        // Progress reaches 100 before the file is opened, and the listener is called last with a
        // null message.
        downloadTask.destination.invoke(100);
        FileOpener.open(this.context, this.file);
        downloadTask.listener.invoke(Boolean.TRUE, null);
    }
}
