/*
 * Delivers one event time and its media load data to each analytics listener that a ListenerSet
 * notifies. The kind field picks which DefaultAnalyticsCollector helper handles each listener.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class AnalyticsEventDispatcher implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData loadData;

    public AnalyticsEventDispatcher(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.loadData = mediaLoadData;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Only kind 0 selects Ubb. Every other value goes to Vdp, not just 1, so the kind passed
        // to the constructor must match the intended event.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.Ubb(this.eventTime, this.loadData, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.Vdp(this.eventTime, this.loadData, (AnalyticsListener) obj);
                return;
        }
    }
}
