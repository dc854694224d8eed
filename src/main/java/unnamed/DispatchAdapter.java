package unnamed;

import android.os.Bundle;
import android.text.Editable;

import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.StreamKey;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.effect.GlShaderProgram;
import androidx.media3.effect.PassthroughShaderProgram;
import androidx.media3.effect.SeparableConvolutionShaderProgram;
import androidx.media3.exoplayer.MediaExtractorCompat;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

// Shared callback implementation; kind selects the behaviour.
public final class DispatchAdapter implements ValueFunction, Id3Decoder.FramePredicate, Consumer,
        LoudnessCodecController.LoudnessParameterUpdateListener, ActivityResultCallback,
        ShapeAppearanceModel.CornerSizeUnaryOperator, ProgressiveMediaExtractor.Factory, GlShaderProgram.ErrorListener,
        ListenerSet.Event, TextInputLayout.LengthCounter {
    /**
     * Only evaluate, onError and apply(Object) read kind; every other method ignores it.
     */
    public final int kind;

    @Override
    public CornerSize apply(CornerSize cornerSize) {
        return MaskableFrameLayout.Ipw(cornerSize);
    }

    public DispatchAdapter(int i) {
        this.kind = i;
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return MediaParserExtractorAdapter.Ipw(playerId);
    }

    @Override
    public Bundle onLoudnessParameterUpdate(Bundle bundle) {
        return LoudnessCodecController.LoudnessParameterUpdateListener.Ipw(bundle);
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Kind 4 uses the Id3Decoder check; every other kind uses the Mp3Extractor one.
        switch (this.kind) {
            case 4:
                return Id3Decoder.Ipw(majorVersion, id0, id1, id2, id3);
            default:
                return Mp3Extractor.tim(majorVersion, id0, id1, id2, id3);
        }
    }

    @Override
    public int countLength(Editable editable) {
        return TextInputLayout.Ipw(editable);
    }

    @Override
    public void accept(Object obj) {
        // The consumed object must be an ExecutorService. shutdown lets queued tasks finish but
        // accepts no new ones.
        ExecutorService executorService = (ExecutorService) obj;
        executorService.shutdown();
    }

    @Override
    public void onError(VideoFrameProcessingException videoFrameProcessingException) {
        // Kind 17 goes to PassthroughShaderProgram; any other kind goes to
        // SeparableConvolutionShaderProgram.
        switch (this.kind) {
            case 17:
                PassthroughShaderProgram.tim(videoFrameProcessingException);
                return;
            default:
                SeparableConvolutionShaderProgram.tim(videoFrameProcessingException);
                return;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is ignored.
    }

    @Override
    public Object apply(Object obj) {
        List list;
        switch (this.kind) {
            // Kinds 1 to 3 serve ExceptionFactory.CONSTRUCTOR_ORDER. Kind 3 turns a constructor
            // into its parameter list, and kinds 1 and 2 test that list for String and Throwable.
            case 0:
                return Format.Ipw((Label) obj);
            case 1:
                list = (List) obj;
                return Boolean.valueOf(list.contains(String.class));
            case 2:
                list = (List) obj;
                return Boolean.valueOf(list.contains(Throwable.class));
            case 3:
                return Arrays.asList(((Constructor) obj).getParameterTypes());
            // Bundle pairs: 10 and 12 for StreamKey, 11 and 13 for subtitle configurations, 25 and
            // 26 for TrackGroup, 27 and 28 for TrackSelectionOverride.
            case 9:
                return MediaExtractorCompat.Ipw((Extractor) obj);
            case 10:
                return ((StreamKey) obj).toBundle();
            case 11:
                return ((MediaItem.SubtitleConfiguration) obj).toBundle();
            case 12:
                return StreamKey.fromBundle((Bundle) obj);
            case 13:
                return MediaItem.SubtitleConfiguration.fromBundle((Bundle) obj);
            case 16:
                return Mp4Extractor.Ipw((Track) obj);
            case 21:
                return Timeline.Window.fromBundle((Bundle) obj);
            case 22:
                return Timeline.Period.fromBundle((Bundle) obj);
            case 23:
                return Format.fromBundle((Bundle) obj);
            case 24:
                return TrackGroupArray.Ipw((TrackGroup) obj);
            case 25:
                return ((TrackGroup) obj).toBundle();
            case 26:
                return TrackGroup.fromBundle((Bundle) obj);
            case 27:
                return ((TrackSelectionOverride) obj).toBundle();
            case 28:
                return TrackSelectionOverride.fromBundle((Bundle) obj);
            // Any unlisted kind treats obj as a Tracks.Group, and any other type throws
            // ClassCastException.
            default:
                return ((Tracks.Group) obj).toBundle();
        }
    }

    /**
     * As a ListenerSet event, this tells each listener that the first frame was rendered.
     */
    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }
}
