/*
 * Static helpers that create android.media.metrics builders and set single fields on them. There
 * are builders for track changes, playback metrics, playback errors, network events and playback
 * states. Each setter forwards its value to the builder unchanged, except setTrackStateOff, which
 * passes a fixed state.
 */
package unnamed;

public abstract class MediaMetricsBuilders {
    public static android.media.metrics.TrackChangeEvent.Builder newTrackChangeEventBuilder(int trackType) {
        // trackType is passed straight to the platform builder, which expects one of
        // TrackChangeEvent's TRACK_TYPE constants for audio, video or text.
        return new android.media.metrics.TrackChangeEvent.Builder(trackType);
    }

    public static android.media.metrics.PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
        return new android.media.metrics.PlaybackMetrics.Builder();
    }

    /**
     * The byte count is forwarded as given, and no range check happens here.
     */
    public static void setNetworkBytesRead(android.media.metrics.PlaybackMetrics.Builder builder, long bytesRead) {
        builder.setNetworkBytesRead(bytesRead);
    }

    public static void setAudioUnderrunCount(android.media.metrics.PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }

    public static android.media.metrics.PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new android.media.metrics.PlaybackErrorEvent.Builder();
    }

    public static android.media.metrics.NetworkEvent.Builder newNetworkEventBuilder() {
        return new android.media.metrics.NetworkEvent.Builder();
    }

    public static void setStreamSource(android.media.metrics.PlaybackMetrics.Builder builder, int streamSource) {
        builder.setStreamSource(streamSource);
    }

    public static void setVideoFramesDropped(android.media.metrics.PlaybackMetrics.Builder builder, int framesDropped) {
        builder.setVideoFramesDropped(framesDropped);
    }

    /**
     * The region and language strings are forwarded without checking or normalising them.
     */
    public static void setLanguageRegion(android.media.metrics.TrackChangeEvent.Builder builder, java.lang.String region) {
        builder.setLanguageRegion(region);
    }

    /**
     * The duration is in milliseconds, matching the unit of the platform setter it forwards to.
     */
    public static void setNetworkTransferDurationMillis(android.media.metrics.PlaybackMetrics.Builder builder, long networkDurationMs) {
        builder.setNetworkTransferDurationMillis(networkDurationMs);
    }

    public static void setVideoFramesPlayed(android.media.metrics.PlaybackMetrics.Builder builder, int framesPlayed) {
        builder.setVideoFramesPlayed(framesPlayed);
    }

    public static void setVideoFrameRate(android.media.metrics.TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }

    public static void setLanguage(android.media.metrics.TrackChangeEvent.Builder builder, java.lang.String language) {
        builder.setLanguage(language);
    }

    public static void setTrackStateOff(android.media.metrics.TrackChangeEvent.Builder builder) {
        // 0 is TrackChangeEvent.TRACK_STATE_OFF; this class offers no helper that sets the on
        // state.
        builder.setTrackState(0);
    }

    public static android.media.metrics.PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new android.media.metrics.PlaybackStateEvent.Builder();
    }
}
