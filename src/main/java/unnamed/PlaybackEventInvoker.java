/*
 * Carries an event time and a playback error so a ListenerSet can deliver them to each registered
 * listener. invoke passes both values and the listener to one of two static
 * DefaultAnalyticsCollector helpers. eventType 0 selects the first helper, and any other value
 * selects the second.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class PlaybackEventInvoker implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException error;

    /**
     * The error is stored as given; invoke forwards it without checking it.
     */
    public PlaybackEventInvoker(AnalyticsListener.EventTime eventTime, PlaybackException playbackException, int type) {
        this.eventType = type;
        this.eventTime = eventTime;
        this.error = playbackException;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                AnalyticsListener.EventTime eventTime = this.eventTime;
                PlaybackException playbackException = this.error;
                DefaultAnalyticsCollector.Iel(eventTime, playbackException, (AnalyticsListener) obj);
                return;
            default:
                AnalyticsListener.EventTime eventTime2 = this.eventTime;
                PlaybackException playbackException2 = this.error;
                DefaultAnalyticsCollector.tcd(eventTime2, playbackException2, (AnalyticsListener) obj);
                return;
        }
    }
}
