package unnamed;

import androidx.media3.exoplayer.RenderersFactory;

/**
 * Supplies the stored RenderersFactory, as the preload manager and ExoPlayer builders do; every
 * type gives the same factory.
 */
public final class PlayerSupplier implements ValueProvider2 {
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
                return this.renderersFactory;
            case 1:
                return this.renderersFactory;
            case 2:
                return this.renderersFactory;
            case 3:
                return this.renderersFactory;
            default:
                return this.renderersFactory;
        }
    }
}
