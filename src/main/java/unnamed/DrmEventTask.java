/*
 * Runnable that calls one of four static EventDispatcher methods, passing the stored dispatcher
 * and listener. This lets the call run later, wherever the task is posted. kind 0, 1 and 2 each
 * select one method, and any other value selects the fourth.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class DrmEventTask implements Runnable {
    public final int kind;
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;

    /**
     * The parameter order is dispatcher, listener, kind, and kind is stored first.
     */
    public DrmEventTask(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DrmSessionEventListener.EventDispatcher.Onr(this.dispatcher, this.listener);
                break;
            case 1:
                DrmSessionEventListener.EventDispatcher.Ipw(this.dispatcher, this.listener);
                break;
            case 2:
                DrmSessionEventListener.EventDispatcher.b2i(this.dispatcher, this.listener);
                break;
            default:
                DrmSessionEventListener.EventDispatcher.tim(this.dispatcher, this.listener);
        }
    }
}
