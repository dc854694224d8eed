/*
 * Adapts one analytics callback to ListenerSet.Event. The constructor stores the EventTime and an
 * eventType code. Each invoke passes that EventTime, together with the listener being notified, to
 * one static DefaultAnalyticsCollector method picked by the code. Because the fields are final,
 * one instance can be invoked once for each listener in the set.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker4 implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEventInvoker4(AnalyticsListener.EventTime eventTime, int i) {
        this.eventType = i;
        this.eventTime = eventTime;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Codes 0 to 4 each select their own method, and every other value falls through to edu.
        // The cast to AnalyticsListener throws ClassCastException if any other listener type is
        // passed.
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.t2h(this.eventTime, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.oj0(this.eventTime, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.cpw(this.eventTime, (AnalyticsListener) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.tim(this.eventTime, (AnalyticsListener) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.nl2(this.eventTime, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.edu(this.eventTime, (AnalyticsListener) obj);
                return;
        }
    }
}
