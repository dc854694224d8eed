/*
 * Carries one decoder-counters report to an ExoPlayer audio renderer event dispatcher as a
 * Runnable, so the report can be posted and run later. The kind code picks the static helper: 0
 * calls c2c, and every other value calls b2i, each with the stored dispatcher and counters.
 */
package unnamed;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioEventDispatchTask implements Runnable {
    /**
     * Only 0 is told apart; any other number takes the b2i path.
     */
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public AudioEventDispatchTask(AudioRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.c2c(this.dispatcher, this.counters);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.b2i(this.dispatcher, this.counters);
                return;
        }
    }
}
