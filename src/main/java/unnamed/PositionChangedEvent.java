/*
 * Carries a position discontinuity to each AnalyticsListener when a ListenerSet delivers it.
 * invoke calls the listener's two onPositionDiscontinuity overloads in order: first the
 * reason-only form, then the form with old and new positions.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class PositionChangedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int code;
    public final Player.PositionInfo positionInfo;
    public final Player.PositionInfo otherPositionInfo;

    /**
     * The constructor takes the positions before the code; positionInfo is the old position and
     * otherPositionInfo the new one.
     */
    public PositionChangedEvent(AnalyticsListener.EventTime eventTime, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        this.eventTime = eventTime;
        this.code = i;
        this.positionInfo = positionInfo;
        this.otherPositionInfo = positionInfo2;
    }

    @Override
    public final void invoke(Object obj) {
        // The old and new positions go to the four-argument call in that order, each with the same
        // eventTime and code.
        Player.PositionInfo positionInfo = this.otherPositionInfo;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.onPositionDiscontinuity(this.eventTime, this.code);
        analyticsListener.onPositionDiscontinuity(this.eventTime, this.positionInfo, positionInfo, this.code);
    }
}
