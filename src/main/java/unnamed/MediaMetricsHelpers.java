/*
 * Thin static wrappers over platform calls, each passing its argument straight to one setter.
 * blurEffect builds a blur for a view, clearRenderEffect removes it, and the rest fill
 * PlaybackMetrics and TrackChangeEvent builders. The RenderEffect and android.media.metrics
 * classes they use exist only from API 31 on, so callers must check the SDK level first.
 */
package unnamed;

public abstract class MediaMetricsHelpers {
    public static android.graphics.RenderEffect blurEffect(){
		 // Blurs with radius 24 on both axes; CLAMP repeats the edge pixels past the bounds, so
		 // the edges do not fade to transparent.
		 android.graphics.RenderEffect result=android.graphics.RenderEffect.createBlurEffect(24.0f, 24.0f, android.graphics.Shader.TileMode.CLAMP);
		 return result;
	}
    public static void clearRenderEffect(android.widget.ImageView imageview){
		// Passing null removes any effect set earlier, such as the blur above.
		imageview.setRenderEffect(null);
	}
    public static void applyStreamType(android.media.metrics.PlaybackMetrics.Builder builder,int type){
		builder.setStreamType(type);
	}
    public static void applyHeight(android.media.metrics.TrackChangeEvent.Builder builder,int height){
		builder.setHeight(height);
	}
    public static void applyMediaDuration(android.media.metrics.PlaybackMetrics.Builder builder,long duration){
		builder.setMediaDurationMillis(duration);
	}
    public static void applyAudioSampleRate(android.media.metrics.TrackChangeEvent.Builder builder,int rate){
		builder.setAudioSampleRate(rate);
	}
    public static void applyDrmType(android.media.metrics.PlaybackMetrics.Builder builder,int type){
		builder.setDrmType(type);
	}
    public static void applyCodecName(android.media.metrics.TrackChangeEvent.Builder builder,String name){
		builder.setCodecName(name);
	}
    public static void applySampleMimeType(android.media.metrics.TrackChangeEvent.Builder builder,String mimeType){
		builder.setSampleMimeType(mimeType);
	}
    public static void applyContainerMimeType(android.media.metrics.TrackChangeEvent.Builder builder,String mimeType){
		builder.setContainerMimeType(mimeType);
	}
    public static void applyChannelCount(android.media.metrics.TrackChangeEvent.Builder builder,int count){
		builder.setChannelCount(count);
	}
    public static android.media.metrics.PlaybackMetrics.Builder applyPlayerName(android.media.metrics.PlaybackMetrics.Builder builder){
		// Unlike the void setters, this and applyPlayerVersion return the builder so that calls
		// can be chained.
		return builder.setPlayerName("AndroidXMedia3");
	}
    public static void applyBitrate(android.media.metrics.TrackChangeEvent.Builder builder,int bitrate){
		builder.setBitrate(bitrate);
	}
    public static void applyPlaybackType(android.media.metrics.PlaybackMetrics.Builder builder,int type){
		builder.setPlaybackType(type);
	}
    public static void applyWidth(android.media.metrics.TrackChangeEvent.Builder builder,int width){
		builder.setWidth(width);
	}
    public static android.media.metrics.PlaybackMetrics.Builder applyPlayerVersion(android.media.metrics.PlaybackMetrics.Builder builder){
		// The version string is a fixed literal.
		return builder.setPlayerVersion("1.5.1");
	}
}
