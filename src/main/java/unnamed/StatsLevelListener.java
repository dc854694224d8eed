/*
 * For one WebRTC stats report, finds every entry whose kind is audio and whose type is
 * inbound-rtp, and raises a shared level holder to the loudest audioLevel within 0 to 1. Several
 * listeners may share the holder, so each update holds the shared lock. After the scan,
 * CallSession.finishWhenLast runs whether or not any entry matched.
 */
package unnamed;

import java.util.Map;

import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

/**
 * Stats callback that records the loudest inbound audio level found in one report into a shared
 * holder. It then calls CallSession.finishWhenLast with the same holder, counter and lock.
 */
public final class StatsLevelListener implements RTCStatsCollectorCallback {
    /**
     * The shared monitor that guards levelHolder.time across listeners writing to the same holder.
     */
    public final Object lock;
    public final TimeValue levelHolder;
    public final UiActionHandler resultSink;
    public final IntHolder handler;

    public StatsLevelListener(UiActionHandler uiActionHandler, TimeValue floatRef, IntHolder intRef, Object obj) {
        this.lock = obj;
        this.levelHolder = floatRef;
        this.resultSink = uiActionHandler;
        this.handler = intRef;
    }

    @Override // org.webrtc.RTCStatsCollectorCallback
    public final void onStatsDelivered(final RTCStatsReport report) {
        Object obj = this.lock;
        TimeValue timeValue = this.levelHolder;
        UiActionHandler uiActionHandler = this.resultSink;
        IntHolder intRef = this.handler;
        Map<String, RTCStats> statsMap = report.getStatsMap();
        Intrinsics.checkNotNullExpressionValue(statsMap, "getStatsMap(...)");
        for (Map.Entry<String, RTCStats> entry : statsMap.entrySet()) {
            RTCStats value = entry.getValue();
            Object kind = value.getMembers().get("kind");
            Number number = null;
            // A missing or non-String kind counts as not audio. audioLevel must be a Number, or
            // the entry is skipped.
            if (Intrinsics.areEqual(kind instanceof String ? (String) kind : null, "audio")) {
                Object audioLevel = value.getMembers().get("audioLevel");
                if (audioLevel instanceof Number) {
                    number = (Number) audioLevel;
                }
                if (number != null) {
                    float floatValue = number.floatValue();
                    // Keep the highest valid inbound audio level seen so far
                    if (Intrinsics.areEqual(value.getType(), "inbound-rtp") && 0.0f <= floatValue && floatValue <= 1.0f) {
                        // The compare and the write happen together under the lock, so a higher
                        // level from another listener cannot be overwritten by a lower one.
                        synchronized (obj) {
                            if (floatValue > timeValue.time) {
                                timeValue.time = floatValue;
                            }
                        }
                    }
                }
            }
        }
        // Runs once per delivered report, even when the report had no matching audio entry.
        CallSession.finishWhenLast(uiActionHandler, timeValue, intRef, obj);
    }
}
