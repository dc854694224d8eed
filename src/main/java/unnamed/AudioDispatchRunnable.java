/*
 * Defers an audio renderer event by holding an EventDispatcher and an AudioTrackConfig. When run,
 * it passes both to one of two static EventDispatcher methods chosen by kind.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioDispatchRunnable implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final AudioSink.AudioTrackConfig config;

    public AudioDispatchRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, AudioSink.AudioTrackConfig audioTrackConfig, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.config = audioTrackConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 calls rdV, and any other value calls Onr.
        switch (this.kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.rdV(this.dispatcher, this.config);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.Onr(this.dispatcher, this.config);
                return;
        }
    }
}
