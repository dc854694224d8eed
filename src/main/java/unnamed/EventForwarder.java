/*
 * Holds three objects for two unrelated callbacks, and what each field holds depends on the
 * callback that fires. As a media3 Consumer it replays an upstream-discarded event to a listener,
 * and as an m0.a_2 it hands the objects and the flag to d.Ipw.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.meishu.sdk.core.utils.j0;
import com.meishu.sdk.core.utils.m0;
import com.meishu.sdk.core.webview.d;

public final class EventForwarder implements Consumer<MediaSourceEventListener>, m0.a_2 {
    public final Object owner;

    public final Object periods;

    public final Object loadData;

    public EventForwarder(Object owner, Object periods, Object loadData) {
        this.owner = owner;
        this.periods = periods;
        this.loadData = loadData;
    }

    @Override
    public void a(boolean z) {
        d.Ipw((d) owner, (boolean[]) periods, (j0) loadData, z);
    }

    @Override
    public void accept(MediaSourceEventListener mediaSourceEventListener) {
        // On this path owner must be an EventDispatcher, periods a MediaPeriodId and loadData a
        // MediaLoadData.
        mediaSourceEventListener.onUpstreamDiscarded(((MediaSourceEventListener.EventDispatcher) owner).windowIndex, (MediaSource.MediaPeriodId) periods, (MediaLoadData) loadData);
    }
}
