/*
 * Delivers one load-error report to media3 listeners of two kinds. As a Consumer it calls
 * MediaSourceEventListener.onLoadError with the window index and period id taken from an
 * EventDispatcher. As a ListenerSet.Event it calls AnalyticsListener.onLoadError with an
 * EventTime. The dispatcher field holds whichever of the two the caller supplied, so only the
 * matching entry point works.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public final class LoadEventNotifier implements ListenerSet.Event, Consumer {
    /**
     * Either an EventDispatcher or an EventTime; calling the entry point that expects the other
     * type fails with ClassCastException.
     */
    public final Object dispatcher;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaData;
    public final IOException exception;
    public final boolean cancelled;

    public LoadEventNotifier(Object obj, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        this.dispatcher = obj;
        this.loadInfo = loadEventInfo;
        this.mediaData = mediaLoadData;
        this.exception = iOException;
        this.cancelled = z;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        MediaSourceEventListener.EventDispatcher d = (MediaSourceEventListener.EventDispatcher) this.dispatcher;
        ((MediaSourceEventListener) obj).onLoadError(d.windowIndex, d.mediaPeriodId, this.loadInfo, this.mediaData, this.exception, this.cancelled);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).onLoadError((AnalyticsListener.EventTime) this.dispatcher, this.loadInfo, this.mediaData, this.exception, this.cancelled);
    }
}
