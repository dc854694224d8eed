/*
 * Wraps one analytics callback that carries an event time and decoder counters, so that a
 * ListenerSet can deliver it to each registered AnalyticsListener. The kind code picks which of
 * four static DefaultAnalyticsCollector helpers gets the event time, the counters and the listener
 * cast from the invoke argument.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker2 implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final DecoderCounters counters;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DecoderCounters counters = this.counters;
                // invoke receives each listener as Object, so this cast throws ClassCastException
                // if the set holds anything other than an AnalyticsListener.
                AnalyticsListener listener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.s1I(this.eventTime, counters, listener);
                return;

            case 1:
                DecoderCounters counters2 = this.counters;
                AnalyticsListener listener2 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.oht(this.eventTime, counters2, listener2);
                return;

            case 2:
                DecoderCounters counters3 = this.counters;
                AnalyticsListener listener3 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.I1v(this.eventTime, counters3, listener3);
                return;

            // Every kind other than 0, 1 or 2, negative values included, is routed to iuj.
            default:
                DecoderCounters counters4 = this.counters;
                AnalyticsListener listener4 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.iuj(this.eventTime, counters4, listener4);
                return;
        }
    }

    /**
     * The int that selects the helper comes last here, although kind is the first field; all three
     * arguments are stored as given.
     */
    public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.counters = decoderCounters;
    }
}
