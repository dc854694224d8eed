/*
 * Cleans up the recorder and the output file held in shared static fields on Intrinsics when a
 * dialog is dismissed.
 */
package unnamed;

import android.content.DialogInterface;
import android.media.MediaRecorder;

import com.example.veyra.CreatePostActivity;

import java.io.File;

public final class RecorderDismissListener implements DialogInterface.OnDismissListener {
    public RecorderDismissListener() {
    }

    // Discards an unfinished recording when the dialog closes.
    @Override
    public final void onDismiss(DialogInterface dialog) {
        MediaRecorder mediaRecorder = Intrinsics.mediaRecorder;
        if (mediaRecorder != null) {
            // stop() can throw, for example when recording never started, so its failure is
            // ignored and release still runs.
            try {
                mediaRecorder.stop();
            } catch (Exception ignored) {
            }
            try {
                MediaRecorder mediaRecorder2 = Intrinsics.mediaRecorder;
                if (mediaRecorder2 != null) {
                    mediaRecorder2.release();
                }
            } catch (Exception ignored2) {
            }
            // The fields are cleared only when a recorder was present; with no recorder, the file
            // field and the file are left alone.
            Intrinsics.mediaRecorder = null;
            File file = Intrinsics.recordFile;
            if (file != null) {
                file.delete();
            }
            Intrinsics.recordFile = null;
        }
    }
}
