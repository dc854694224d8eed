/*
 * Packs a target object and a boolean into a Runnable so that one of two static Ipw calls can run
 * later with them.
 */
package unnamed;

import android.view.View;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.material.internal.ViewUtils;

// Runs one of two deferred calls, selected by type
public final class DeferredCallRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final boolean flag;

    public DeferredCallRunnable(int type, Object target, boolean flag) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0 casts target to AudioRendererEventListener.EventDispatcher; any other type casts
        // it to View, so a target of the wrong class fails with ClassCastException when the
        // runnable runs.
        switch (this.type) {
            case 0:
                AudioRendererEventListener.EventDispatcher.Ipw((AudioRendererEventListener.EventDispatcher) this.target, this.flag);
                return;
            default:
                ViewUtils.Ipw((View) this.target, this.flag);
                return;
        }
    }
}
