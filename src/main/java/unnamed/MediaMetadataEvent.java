/*
 * Carries an event time and a MediaMetadata value into a ListenerSet delivery, and forwards both
 * with the listener to a static DefaultAnalyticsCollector method.
 */
package unnamed;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class MediaMetadataEvent implements ListenerSet.Event {
    /**
     * A value of 0 routes invoke to Wbi; every other value routes it to hxn.
     */
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaMetadata metadata;

    public MediaMetadataEvent(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.metadata = mediaMetadata;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.Wbi(this.eventTime, this.metadata, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.hxn(this.eventTime, this.metadata, (AnalyticsListener) obj);
                break;
        }
    }
}
