package unnamed;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Deque;

/**
 * Holds one fixed position and serves as both a player position supplier and a bandwidth-sample
 * eviction rule: get returns positionMs, and eviction keeps at most positionMs samples.
 */
public final class PlaybackPositionSupplier
        implements SimpleBasePlayer.PositionSupplier,
        SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {
    public final long positionMs;

    public PlaybackPositionSupplier(long positionMs) {
        this.positionMs = positionMs;
    }

    @Override
    public long get() {
        return positionMs;
    }

    @Override
    public boolean shouldEvictSample(Deque deque) {
        return SlidingWeightedAverageBandwidthStatistic.getMaxCountEvictionFunction(positionMs).shouldEvictSample(deque);
    }
}
