/*
 * Carries an event time, a media Format and a DecoderReuseEvaluation so a ListenerSet can hand
 * them to each AnalyticsListener. A kind of 0 routes them to DefaultAnalyticsCollector.evV, and
 * any other kind routes them to qht. All fields are final, so invoking the event for many
 * listeners passes the same values each time.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class FormatChangeEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation decoderReuseEvaluation;

    /**
     * The kind comes last, after the payload values.
     */
    public FormatChangeEvent(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.format = format;
        this.decoderReuseEvaluation = decoderReuseEvaluation;
    }

    @Override
    public final void invoke(Object obj) {
        // Only 0 is matched exactly; every other value falls to qht.
        switch (this.kind) {
            case 0:
                Format format = this.format;
                DecoderReuseEvaluation decoderReuseEvaluation = this.decoderReuseEvaluation;
                DefaultAnalyticsCollector.evV(this.eventTime, format, decoderReuseEvaluation, (AnalyticsListener) obj);
                return;
            default:
                DecoderReuseEvaluation decoderReuseEvaluation2 = this.decoderReuseEvaluation;
                DefaultAnalyticsCollector.qht(this.eventTime, this.format, decoderReuseEvaluation2, (AnalyticsListener) obj);
                return;
        }
    }
}
