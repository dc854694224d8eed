/*
 * One class implements nine unrelated callback interfaces from Media3, Material, AndroidX and
 * Guava, so a single object can be passed wherever any of them is expected. The int kind, fixed at
 * construction, picks which conversion apply(Object) performs and whether evaluate accepts ID3
 * frames. ExceptionFactory builds its constructor ordering from kinds 1, 2 and 3.
 */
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
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp4.Track;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

// Shared callback implementation; kind selects the behaviour.
public final class DispatchAdapter implements com.google.common.base.Function, Id3Decoder.FramePredicate, Consumer,
        LoudnessCodecController.LoudnessParameterUpdateListener, ActivityResultCallback,
        ShapeAppearanceModel.CornerSizeUnaryOperator, ProgressiveMediaExtractor.Factory,
        ListenerSet.Event, TextInputLayout.LengthCounter {
    /**
     * Only evaluate and apply(Object) read kind; every other method ignores it.
     */
    public final int kind;

    /**
     * Replaces an absolute corner size with its ClampedCornerSize form; any other CornerSize is
     * returned as given.
     */
    @Override
    public CornerSize apply(CornerSize cornerSize) {
        return cornerSize instanceof AbsoluteCornerSize ? ClampedCornerSize.createFromCornerSize((AbsoluteCornerSize) cornerSize) : cornerSize;
    }

    public DispatchAdapter(int i) {
        this.kind = i;
    }

    /**
     * Creates a new MediaParser-backed extractor on each call, bound to the given player id.
     */
    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return new MediaParserExtractorAdapter(playerId);
    }

    /**
     * Returns the same bundle, leaving the proposed parameters unchanged.
     */
    @Override
    public Bundle onLoudnessParameterUpdate(Bundle bundle) {
        return bundle;
    }

    /**
     * Kind 4 rejects every frame. Otherwise COMM and MLLT are accepted; ID3 v2.2 frame ids have
     * three characters, so COM or MLL match whatever id3 holds, e.g. (2, 'C', 'O', 'M', 0) is
     * true.
     */
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        switch (this.kind) {
            case 4:
                return false;
            default:
                return (id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2))
                        || (id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2));
        }
    }

    /**
     * Null text counts as length 0 instead of throwing.
     */
    @Override
    public int countLength(Editable editable) {
        return editable != null ? editable.length() : 0;
    }

    /**
     * Expects an ExecutorService; shutdown stops new tasks but lets queued ones finish.
     */
    @Override
    public void accept(Object obj) {
        ExecutorService executorService = (ExecutorService) obj;
        executorService.shutdown();
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is ignored.
    }

    /**
     * Kinds 1 and 2 take a constructor's parameter-type list and report whether it contains String
     * or Throwable; kind 3 produces that list from a Constructor.
     */
    @Override
    public Object apply(Object obj) {
        List list;
        switch (this.kind) {
            case 0:
                // Joins as language:value, so language en and value Main give "en:Main"; a null
                // language gives "null:Main".
                return ((Label) obj).language + ":" + ((Label) obj).value;
            case 1:
                list = (List) obj;
                return Boolean.valueOf(list.contains(String.class));
            case 2:
                list = (List) obj;
                return Boolean.valueOf(list.contains(Throwable.class));
            case 3:
                return Arrays.asList(((Constructor) obj).getParameterTypes());
            case 9:
                return ((Extractor) obj).getUnderlyingImplementation().getClass().getSimpleName();
            // Kinds 10 and 12 are the two Bundle directions for StreamKey, 11 and 13 for subtitle
            // configurations; 21 to 28 do the same for other Media3 types.
            case 10:
                return ((StreamKey) obj).toBundle();
            case 11:
                return ((MediaItem.SubtitleConfiguration) obj).toBundle();
            case 12:
                return StreamKey.fromBundle((Bundle) obj);
            case 13:
                return MediaItem.SubtitleConfiguration.fromBundle((Bundle) obj);
            // Only casts; the same object comes back.
            case 16:
                return (Track) obj;
            case 21:
                return Timeline.Window.fromBundle((Bundle) obj);
            case 22:
                return Timeline.Period.fromBundle((Bundle) obj);
            case 23:
                return Format.fromBundle((Bundle) obj);
            case 24:
                return Integer.valueOf(((TrackGroup) obj).type);
            case 25:
                return ((TrackGroup) obj).toBundle();
            case 26:
                return TrackGroup.fromBundle((Bundle) obj);
            case 27:
                return ((TrackSelectionOverride) obj).toBundle();
            case 28:
                return TrackSelectionOverride.fromBundle((Bundle) obj);
            // Every kind not listed above, including 4, treats obj as a Tracks.Group.
            default:
                return ((Tracks.Group) obj).toBundle();
        }
    }

    /**
     * Notifies one listener that the first frame was rendered, as a ListenerSet event.
     */
    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }
}
