/*
 * Holds a kind, a context object and a long so that one class can act either as a listener event
 * or as a sample eviction test. The three-argument constructor stores a caller-chosen kind and an
 * EventTime for invoke. The two-argument constructor stores a Clock and fixes kind 4 for
 * shouldEvictSample.
 */
package unnamed;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Deque;

public final class AnalyticsEventInvoker3 implements ListenerSet.Event, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {
   public final int kind;
   public final Object context;
   public final long value;

   @Override
   public void invoke(Object obj) {
      // Kinds 0, 1 and 2 each reach their own DefaultAnalyticsCollector call, and any other kind
      // falls to rdV. Every case casts context to EventTime, so invoke suits only objects built
      // with the three-argument constructor.
      switch (kind) {
         case 0:
            DefaultAnalyticsCollector.wyy((AnalyticsListener.EventTime) context, value, (AnalyticsListener) obj);
            return;
         case 1:
            DefaultAnalyticsCollector.sOg((AnalyticsListener.EventTime) context, value, (AnalyticsListener) obj);
            return;
         case 2:
            DefaultAnalyticsCollector.thp((AnalyticsListener.EventTime) context, value, (AnalyticsListener) obj);
            return;
         default:
            DefaultAnalyticsCollector.rdV((AnalyticsListener.EventTime) context, value, (AnalyticsListener) obj);
      }
   }

   @Override
   public boolean shouldEvictSample(Deque deque) {
      // Ipw receives value, the Clock and the deque, and context must hold a Clock here.
      return SlidingWeightedAverageBandwidthStatistic.Ipw(value, (Clock) context, deque);
   }

   public AnalyticsEventInvoker3(AnalyticsListener.EventTime eventTime, long value, int kind) {
      this.kind = kind;
      this.context = eventTime;
      this.value = value;
   }

   public AnalyticsEventInvoker3(long value, Clock clock) {
      // No case in invoke matches 4, so it would fall to the default branch there.
      this.kind = 4;
      this.value = value;
      this.context = clock;
   }
}
