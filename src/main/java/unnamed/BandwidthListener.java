/*
 * Passes NetworkTypeObserver network-type changes on to one of two bandwidth meters, picked by
 * kind when the listener is built.
 */
package unnamed;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter;

public final class BandwidthListener implements NetworkTypeObserver.Listener {
    public final int kind;

    public final Object target;

    public BandwidthListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onNetworkTypeChanged(int i) {
        // kind 0 casts target to DefaultBandwidthMeter and any other value casts it to
        // ExperimentalBandwidthMeter, so target must match kind or the cast throws.
        switch (kind) {
            case 0 -> DefaultBandwidthMeter.Ipw((DefaultBandwidthMeter) target, i);
            default -> ExperimentalBandwidthMeter.Ipw((ExperimentalBandwidthMeter) target, i);
        }
    }
}
