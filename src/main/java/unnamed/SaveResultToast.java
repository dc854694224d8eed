/*
 * Runnable that reports the outcome of a save with a Toast on the given Activity: mode 0 shows the
 * picture message and every other mode the video message. The stored result is a boxed kotlin
 * Result value, so a Result.Failure carries the exception whose message is shown. Toast needs a
 * thread with a Looper, so run must execute on one, such as the main thread.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import kotlin.Result;

public final class SaveResultToast implements Runnable {
    public final int mode;
    public final Object result;
    public final Activity activity;

    public SaveResultToast(Object obj, int i, Activity activity) {
        this.mode = i;
        this.result = obj;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Object outcome = this.result;
                // A failed Result takes the failure branch; anything else counts as success.
                boolean z = outcome instanceof Result.Failure;
                Activity activity = this.activity;
                if (!z) {
                    Toast.makeText(activity, (CharSequence) "已保存到相册 Pictures/水灵", Toast.LENGTH_SHORT).show();
                }
                else {
                    Throwable error = ((Result.Failure) outcome).exception;
                    String message;
                    // A failure with no exception or no message shows the fixed fallback text
                    // after the prefix instead of null.
                    if (error == null || (message = error.getMessage()) == null) {
                        message = "未知错误";
                    }
                    Toast.makeText(activity, "保存失败:" + message, Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            }
            default: {
                Object outcome = this.result;
                // Same test as mode 0; only the success text differs.
                boolean z = outcome instanceof Result.Failure;
                Activity activity2 = this.activity;
                if (!z) {
                    Toast.makeText(activity2, (CharSequence) "视频已保存到相册 Movies/水灵", Toast.LENGTH_SHORT).show();
                } else {
                    Throwable error = ((Result.Failure) outcome).exception;
                    String message;
                    if (error == null || (message = error.getMessage()) == null) {
                        message = "未知错误";
                    }
                    Toast.makeText(activity2, "保存失败:" + message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
