/*
 * Runnable that forwards a count and an elapsed time to a video renderer event dispatcher, calling
 * c2c in mode 0 and tcd in mode 1.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventRunnable implements Runnable {
    public final int mode;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int count;
    public final long elapsedMs;

    /**
     * The (int, long) parameter order selects mode 0.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, int count, long elapsedMs) {
        this.mode = 0;
        this.dispatcher = dispatcher;
        this.count = count;
        this.elapsedMs = elapsedMs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                int frameCount = this.count;
                long elapsed = this.elapsedMs;
                VideoRendererEventListener.EventDispatcher.c2c(this.dispatcher, frameCount, elapsed);
                return;
            default:
                // Both branches pass count before elapsedMs; only the target method differs.
                long offset = this.elapsedMs;
                int offsetCount = this.count;
                VideoRendererEventListener.EventDispatcher.tcd(this.dispatcher, offsetCount, offset);
                return;
        }
    }

    /**
     * The same fields in (long, int) order select mode 1, so the argument order at the call site
     * decides which dispatcher method run calls.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, long elapsedMs, int count) {
        this.mode = 1;
        this.dispatcher = dispatcher;
        this.elapsedMs = elapsedMs;
        this.count = count;
    }
}
