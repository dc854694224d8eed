/*
 * Captures an event time, a session id string, two long values and a kind so one listener callback
 * can be replayed on every AnalyticsListener in a ListenerSet. invoke casts each listener and
 * forwards the captured values to a static DefaultAnalyticsCollector method.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker5 implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final String sessionId;
    public final long positionMs;
    public final long bufferedMs;

    public AnalyticsEventInvoker5(AnalyticsListener.EventTime eventTime, String str, long j, long j2, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.sessionId = str;
        this.positionMs = j;
        this.bufferedMs = j2;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 0 routes to Onr, and every other value, not just 1, routes to mzh, with the same
        // arguments in the same order.
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.Onr(this.eventTime, this.sessionId, this.positionMs, this.bufferedMs, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.mzh(this.eventTime, this.sessionId, this.positionMs, this.bufferedMs, (AnalyticsListener) obj);
                return;
        }
    }
}
