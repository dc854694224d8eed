/*
 * Wraps one error report as a listener-set event. The event time, exception and type code are
 * fixed at construction, and each invoke call hands them, with the listener it receives, to one of
 * four static DefaultAnalyticsCollector dispatchers.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsErrorEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Exception exception;
    public final int type;

    public AnalyticsErrorEvent(AnalyticsListener.EventTime eventTime, Exception exception, int i) {
        this.type = i;
        this.eventTime = eventTime;
        this.exception = exception;
    }

    @Override
    public final void invoke(Object obj) {
        Exception exception = this.exception;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Type codes 0, 1 and 2 each pick their own dispatcher; any other value, including a
        // negative one, falls to the default dispatcher.
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.yho(this.eventTime, exception, analyticsListener);
                break;
            case 1:
                DefaultAnalyticsCollector.mql(this.eventTime, exception, analyticsListener);
                break;
            case 2:
                DefaultAnalyticsCollector.oxm(this.eventTime, exception, analyticsListener);
                break;
            default:
                DefaultAnalyticsCollector.pgq(this.eventTime, exception, analyticsListener);
                break;
        }
    }
}
