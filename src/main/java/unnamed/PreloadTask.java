/*
 * Packs a preload manager and a media source into a Runnable. Kind 0 runs one static
 * BasePreloadManager call and any other value runs the other, each receiving the manager and the
 * source.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;

public final class PreloadTask implements Runnable {
    public final int kind;
    public final MediaSource source;
    public final BasePreloadManager manager;

    public PreloadTask(BasePreloadManager basePreloadManager, MediaSource mediaSource, int i) {
        this.kind = i;
        this.manager = basePreloadManager;
        this.source = mediaSource;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BasePreloadManager.tim(this.manager, this.source);
                return;
            default:
                BasePreloadManager.c2c(this.manager, this.source);
                return;
        }
    }
}
