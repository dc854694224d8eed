/*
 * Stores an event time, an int selector and a boolean so that a media3 ListenerSet can deliver
 * them later to its registered AnalyticsListener objects. When the set calls invoke with a
 * listener, the selector sends the stored time and flag, together with that listener, to one of
 * four static DefaultAnalyticsCollector methods.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEvent2 implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;

    public AnalyticsEvent2(AnalyticsListener.EventTime eventTime,
            int eventType,
            boolean flag) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object listener) {
        // eventType selects which collector callback receives the flag
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.xqW(this.eventTime, this.flag, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.cUV(this.eventTime, this.flag, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.Wl2(this.eventTime, this.flag, (AnalyticsListener) listener);
                return;
            // Any selector other than 0, 1 or 2, including negative values, falls through to IUx.
            default:
                DefaultAnalyticsCollector.IUx(this.eventTime, this.flag, (AnalyticsListener) listener);
        }
    }
}
