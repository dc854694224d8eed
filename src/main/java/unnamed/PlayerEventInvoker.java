/*
 * Packs one of two player events into a single ListenerSet.Event, chosen by the constructor used.
 * The first constructor builds a media-item transition for an AnalyticsListener. The second builds
 * a position discontinuity for a Player.Listener. The two Object fields hold that event's
 * arguments, and invoke casts them back according to kind.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class PlayerEventInvoker implements ListenerSet.Event {

    /**
     * 0 means media-item transition and 1 means position discontinuity; invoke treats any value
     * other than 0 as a discontinuity.
     */
    public final int kind;
    /**
     * The int handed to the listener call: for kind 1 it is the discontinuity reason, and for kind
     * 0 it is passed as the transition call's int argument.
     */
    public final int windowIndex;
    public final Object first;
    public final Object second;

    public PlayerEventInvoker(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int windowIndex) {
        this.kind = 0;
        this.windowIndex = windowIndex;
        this.first = eventTime;
        this.second = mediaItem;
    }

    public PlayerEventInvoker(Player.PositionInfo positionInfo,
                       Player.PositionInfo positionInfo2, int reason) {
        this.kind = 1;
        this.windowIndex = reason;
        this.first = positionInfo;
        this.second = positionInfo2;
    }

    @Override
    public final void invoke(Object obj) {
        // The cast of obj must match kind, or the call throws ClassCastException; for a
        // discontinuity, the reason-only overload fires before the full one.
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onMediaItemTransition((AnalyticsListener.EventTime) this.first, (MediaItem) second,
                        this.windowIndex);
                return;
            default:
                ((Player.Listener) obj).onPositionDiscontinuity(this.windowIndex);
                ((Player.Listener) obj).onPositionDiscontinuity((Player.PositionInfo) this.first,
                        (Player.PositionInfo) this.second, this.windowIndex);
        }
    }
}
