package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

/**
 * Supplies an object built from the stored RenderersFactory. Type 0 goes to the preload manager
 * builder; types 1 to 3 and any other value go to ExoPlayer builder routes.
 */
public final class PlayerSupplier implements ObjectSupplier {
    public final int type;
    public final RenderersFactory renderersFactory;

    public PlayerSupplier(RenderersFactory renderersFactory, int i) {
        this.type = i;
        this.renderersFactory = renderersFactory;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return DefaultPreloadManager.Builder.tcd(this.renderersFactory);
            case 1:
                return ExoPlayer.Builder.Ipw(this.renderersFactory);
            case 2:
                return ExoPlayer.Builder.Onr(this.renderersFactory);
            case 3:
                return ExoPlayer.Builder.Wpz(this.renderersFactory);
            default:
                return ExoPlayer.Builder.hxn(this.renderersFactory);
        }
    }
}
