/*
 * Holds one video analytics callback and its arguments so a ListenerSet can replay it on each
 * AnalyticsListener. Kind 0 reports dropped frames and kind 1 reports the frame processing offset.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int eventIndex;
    public final long timeMs;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, int eventIndex, long timeMs) {
        this.kind = 0;
        this.eventTime = eventTime; this.eventIndex = eventIndex; this.timeMs = timeMs;
    }

    /**
     * The long-before-int order is what selects kind 1 and the frame processing offset event.
     */
    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, long timeMs, int eventIndex) {
        this.kind = 1;
        this.eventTime = eventTime; this.timeMs = timeMs; this.eventIndex = eventIndex;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0: {
                long timeMs = this.timeMs;
                AnalyticsListener listener2 = (AnalyticsListener) listener;
                // Here eventIndex goes in as the dropped-frame count and timeMs as the elapsed
                // time, matching the listener's int-then-long order.
                listener2.onDroppedVideoFrames(this.eventTime, this.eventIndex, timeMs);
                return;
            }
            default: {
                int eventIndex = this.eventIndex;
                AnalyticsListener listener3 = (AnalyticsListener) listener;
                // For this event the long comes first, so timeMs is passed as the processing
                // offset and eventIndex as the frame count.
                listener3.onVideoFrameProcessingOffset(this.eventTime, this.timeMs, eventIndex);
                return;
            }
        }
    }
}
