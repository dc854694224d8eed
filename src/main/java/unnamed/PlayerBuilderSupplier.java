package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

public final class PlayerBuilderSupplier implements com.google.common.base.Supplier {

    public final int kind;

    public final LoadControl loadControl;

    public PlayerBuilderSupplier(LoadControl loadControl, int kind) {
        this.kind = kind;
        this.loadControl = loadControl;
    }

    /**
     * Kind 0 builds a preload manager builder and kind 1 a player builder. Every other kind takes
     * the default branch. All three share the same load control.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DefaultPreloadManager.Builder.Onr(this.loadControl);
            case 1:
                return ExoPlayer.Builder.tcd(this.loadControl);
            default:
                return ExoPlayer.Builder.soh(this.loadControl);
        }
    }
}
