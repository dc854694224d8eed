/*
 * Packages an analytics event time, an int and a boolean so a ListenerSet can deliver them to each
 * AnalyticsListener. The kind field picks which of three DefaultAnalyticsCollector static methods
 * receives them. The four-argument constructor takes kind from its caller, while the
 * three-argument one fixes kind to 1.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;
    public final int index;

    /**
     * The second argument becomes index and the third becomes kind, so new
     * AnalyticsEventInvoker(t, 5, 0, true) sends index 5 and true to xhi.
     */
    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int i, int i2, boolean z) {
        this.kind = i2;
        this.eventTime = eventTime;
        this.flag = z;
        this.index = i;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Only 0 and 1 are matched exactly; any other kind value, not only 2, takes the default
        // branch to u1U.
        switch (this.kind) {
            case 0:
                int i = this.index;
                boolean z = this.flag;
                DefaultAnalyticsCollector.xhi(this.eventTime, i, z, (AnalyticsListener) obj);
                return;
            case 1:
                boolean z2 = this.flag;
                DefaultAnalyticsCollector.weg(this.eventTime, this.index, z2, (AnalyticsListener) obj);
                return;
            default:
                AnalyticsListener.EventTime eventTime = this.eventTime;
                DefaultAnalyticsCollector.u1U(eventTime, this.index, this.flag, (AnalyticsListener) obj);
                return;
        }
    }

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int i, boolean z) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.index = i;
        this.flag = z;
    }
}
