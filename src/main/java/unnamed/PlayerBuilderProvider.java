package unnamed;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

/**
 * Supplies the stored bandwidth meter, as the preload manager and ExoPlayer builders do; every
 * kind gives the same meter.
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
                return bandwidthMeter;
            case 1:
                return bandwidthMeter;
            default:
                return bandwidthMeter;
        }
    }
}
