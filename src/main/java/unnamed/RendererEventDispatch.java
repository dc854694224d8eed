/*
 * A Runnable that delivers one renderer event carrying a name, a time and a count. Kind 0 hands
 * them to an audio EventDispatcher through yho, and any other kind hands them to a video one
 * through Ipw.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class RendererEventDispatch implements Runnable {
    public final int kind;
    /**
     * Stored untyped and cast in run. It must be the audio dispatcher for kind 0 and the video
     * dispatcher otherwise, or run throws ClassCastException.
     */
    public final Object dispatcher;
    public final String name;
    public final long timeMs;
    public final long count;

    public RendererEventDispatch(Object dispatcher, String name, long timeMs, long count, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher; this.name = name; this.timeMs = timeMs; this.count = count;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) this.dispatcher;
                long timeMs = this.timeMs;
                long count = this.count;
                AudioRendererEventListener.EventDispatcher.yho(dispatcher, this.name, timeMs, count);
                return;
            }
            default: {
                VideoRendererEventListener.EventDispatcher dispatcher2 = (VideoRendererEventListener.EventDispatcher) this.dispatcher;
                long timeMs2 = this.timeMs;
                long count2 = this.count;
                VideoRendererEventListener.EventDispatcher.Ipw(dispatcher2, this.name, timeMs2, count2);
                return;
            }
        }
    }
}
