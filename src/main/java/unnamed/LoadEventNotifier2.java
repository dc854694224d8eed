/*
 * Captures one media load event's time, load info and media load data. When ListenerSet delivers
 * the event to a listener, it forwards all three plus the listener to one of three static
 * DefaultAnalyticsCollector methods.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class LoadEventNotifier2 implements ListenerSet.Event {
  /**
   * Chooses the target in invoke: 0 calls quh, 1 calls ovu, and any other value calls brm.
   */
  public final int eventType;
  public final AnalyticsListener.EventTime eventTime;
  public final MediaLoadData mediaData;
  public final LoadEventInfo loadInfo;

  public LoadEventNotifier2(
          AnalyticsListener.EventTime eventTime,
          LoadEventInfo loadEventInfo,
          MediaLoadData mediaLoadData,
          int eventType) {
    this.eventType = eventType;
    this.eventTime = eventTime;
    this.loadInfo = loadEventInfo;
    this.mediaData = mediaLoadData;
  }

  @Override // androidx.media3.common.util.ListenerSet.Event
  public final void invoke(Object obj) {
    switch (this.eventType) {
      case 0:
        DefaultAnalyticsCollector.quh(
                this.eventTime, this.loadInfo, this.mediaData, (AnalyticsListener) obj);
        break;
      case 1:
        DefaultAnalyticsCollector.ovu(
                this.eventTime, this.loadInfo, this.mediaData, (AnalyticsListener) obj);
        break;
      default:
        DefaultAnalyticsCollector.brm(
                this.eventTime, this.loadInfo, this.mediaData, (AnalyticsListener) obj);
        break;
    }
  }
}
