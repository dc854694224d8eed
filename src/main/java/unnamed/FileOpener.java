package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;

/** The update download's main-thread handler and running task, and the hand-off of the downloaded package to the installer. */
public final class FileOpener {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static DownloadTask pendingTask;

    private FileOpener() {
    }

    public static void open(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
