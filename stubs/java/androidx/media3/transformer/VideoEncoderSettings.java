// Stand-in for media3-transformer's VideoEncoderSettings (not served here).
package androidx.media3.transformer;

public final class VideoEncoderSettings {
    public final int bitrate;

    VideoEncoderSettings(int bitrate) {
        this.bitrate = bitrate;
    }

    public static final class Builder {
        private int bitrate;

        public Builder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public VideoEncoderSettings build() {
            return new VideoEncoderSettings(bitrate);
        }
    }
}
