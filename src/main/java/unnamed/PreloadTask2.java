/*
 * Runnable that passes its PreloadMediaSource to one of three static PreloadMediaSource methods
 * chosen by kind: 0 and 1 pick the first two, and any other value takes the third.
 */
package unnamed;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class PreloadTask2 implements Runnable {
    public final int kind;
    public final PreloadMediaSource source;

    public PreloadTask2(PreloadMediaSource preloadMediaSource, int i) {
        this.kind = i;
        this.source = preloadMediaSource;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PreloadMediaSource.tim(this.source);
                return;
            case 1:
                PreloadMediaSource.c2c(this.source);
                return;
            default:
                PreloadMediaSource.b2i(this.source);
                return;
        }
    }
}
