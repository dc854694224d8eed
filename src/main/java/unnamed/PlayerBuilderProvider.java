package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

/**
 * Supplies a builder chosen by kind; 0 gives the preload manager builder, 1 and any other value
 * give the two ExoPlayer builders.
 */
public final class PlayerBuilderProvider implements com.google.common.base.Supplier {
    public final int kind;
    public final BandwidthMeter meter;

    public PlayerBuilderProvider(BandwidthMeter bandwidthMeter, int i) {
        this.kind = i;
        this.meter = bandwidthMeter;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        BandwidthMeter bandwidthMeter = this.meter;
        switch (i) {
            case 0:
                return DefaultPreloadManager.Builder.Ipw(bandwidthMeter);
            case 1:
                return ExoPlayer.Builder.nl2(bandwidthMeter);
            default:
                return ExoPlayer.Builder.rdV(bandwidthMeter);
        }
    }
}
