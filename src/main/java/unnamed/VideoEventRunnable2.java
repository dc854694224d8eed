/*
 * Runnable that hands stored decoder counters to one of two static EventDispatcher methods, chosen
 * by eventType when run is called.
 */
package unnamed;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventRunnable2 implements Runnable {
    public final int eventType;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public VideoEventRunnable2(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int i) {
        this.eventType = i;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0 calls Wec; any other value calls b2i. The counters object is passed as held, so
        // it is read at run time, not when the runnable is built.
        switch (this.eventType) {
            case 0:
                VideoRendererEventListener.EventDispatcher.Wec(this.dispatcher, this.counters);
                break;
            default:
                VideoRendererEventListener.EventDispatcher.b2i(this.dispatcher, this.counters);
                break;
        }
    }
}
