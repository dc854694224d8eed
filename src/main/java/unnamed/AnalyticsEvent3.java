/*
 * Adapts one analytics callback to ListenerSet.Event by storing an event time and name and passing
 * them, with the listener, to a static DefaultAnalyticsCollector method. Kind 0 picks o1m and any
 * other kind picks OIp.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEvent3 implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final String eventName;

    public AnalyticsEvent3(AnalyticsListener.EventTime evt, String eventName, int kind) {
        this.kind=kind;
        this.eventTime = evt;
        this.eventName = eventName;
    }

    @Override
    public void invoke(Object o) {
        switch(kind){
            case 0:
                // The listener given to invoke must be an AnalyticsListener, or the cast throws
                // ClassCastException.
                DefaultAnalyticsCollector.o1m(eventTime, eventName, (AnalyticsListener) o);
                return;
            default:
                DefaultAnalyticsCollector.OIp(eventTime, eventName, (AnalyticsListener) o);
        }
    }
}
