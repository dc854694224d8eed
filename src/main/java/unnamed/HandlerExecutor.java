/*
 * Adapts three kinds of posting target to the Executor interface, so a runnable given to execute
 * is forwarded to the target fixed at construction.
 */
package unnamed;

import android.os.Handler;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.HandlerWrapper;

import java.util.concurrent.Executor;

// Executor that posts to a Handler, a HandlerWrapper or a SimpleBasePlayer, chosen by switching_field.
public final class HandlerExecutor implements Executor {
    public final Object target;

    public final int switching_field;

    public HandlerExecutor(Object obj, int kind) {
        this.switching_field = kind;
        this.target = obj;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        int kind = this.switching_field;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((Handler) obj).post(runnable);
                break;
            case 1:
                ((HandlerWrapper) obj).post(runnable);
                break;
            // Any kind other than 0 or 1 lands here: target is cast to SimpleBasePlayer and passed
            // with the runnable to SimpleBasePlayer.oj0, so a target of another type fails with
            // ClassCastException on the first execute.
            default:
                SimpleBasePlayer.oj0((SimpleBasePlayer) obj, runnable);
                break;
        }
    }
}
