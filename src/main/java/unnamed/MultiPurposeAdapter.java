/*
 * One class implements many media callback interfaces, and the kind value fixed at construction
 * picks which delegate several methods call. accept, apply, getConstructor, invoke and
 * onTrackSelectionsInvalidated branch on kind, while the other methods ignore it and forward
 * straight to a single static helper. An instance therefore behaves as intended only for the
 * interface its kind was chosen for, and the casts inside a branch throw ClassCastException when
 * an argument of another type arrives.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.FlagSet;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.effect.BaseGlShaderProgram;
import androidx.media3.effect.GlShaderProgram;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;
import androidx.media3.muxer.AnnexBToAvccConverter;
import androidx.media3.transformer.DefaultDecoderFactory;
import androidx.media3.transformer.EncoderSelector;

import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.List;

public final class MultiPurposeAdapter implements
        AnnexBToAvccConverter, GlShaderProgram.ErrorListener, ListenerSet.IterationFinishedEvent,
        BitmapFactoryImageDecoder.BitmapDecoder, com.google.common.base.Function, CacheKeyFactory, DebugViewProvider,
        DefaultDecoderFactory.Listener, Consumer,
        DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        TrackSelector.InvalidationListener, TrackSelector.Factory, DrmSessionManager.DrmSessionReference, EncoderSelector {
    /**
     * Selects the branch in each kind-dependent method; a value matched by no branch falls through
     * to that method's last delegate.
     */
    public final int kind;

    public MultiPurposeAdapter(int k) {
        this.kind = k;
    }

    @Override
    public void accept(Object o) {
                // The cast runs before kind is checked, so every kind requires an EventDispatcher
                // here.
                DrmSessionEventListener.EventDispatcher ed = (DrmSessionEventListener.EventDispatcher) o;
                // Kind 13 reports keys removed, 14 reports keys loaded, and any other kind, for
                // example 15, reports keys restored.
                if (kind == 13) { ed.drmKeysRemoved(); return; } if (kind == 14) { ed.drmKeysLoaded(); return; } ed.drmKeysRestored();
    }


    @Override
    public Object apply(Object o) {
        // Cases 6 to 8, 20 to 23 and 28 convert between Cue, TrackGroupArray, SelectionOverride or
        // Label objects and Bundles, one direction per case; kinds 4 and 9 pass to static helpers,
        // and 27 builds an analytics collector from a Clock.
        switch (kind) {
            case 4: return BundledExtractorsAdapter.Ipw((androidx.media3.extractor.Extractor) o);
            case 6: return ((androidx.media3.common.text.Cue) o).toSerializableBundle();
            case 7: return androidx.media3.common.text.Cue.fromBundle((android.os.Bundle) o);
            case 8: return ((androidx.media3.common.text.Cue) o).toBinderBasedBundle();
            case 9: return CuesWithTimingSubtitle.Ipw((androidx.media3.extractor.text.CuesWithTiming) o);
            case 20: return ((androidx.media3.exoplayer.source.TrackGroupArray) o).toBundle();
            case 21: return ((androidx.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride) o).toBundle();
            case 22: return androidx.media3.exoplayer.source.TrackGroupArray.fromBundle((android.os.Bundle) o);
            case 23: return androidx.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride.fromBundle((android.os.Bundle) o);
            case 27: return new androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector((androidx.media3.common.util.Clock) o);
            case 28: return androidx.media3.common.Label.fromBundle((android.os.Bundle) o);
            // Any unmatched kind, for instance 13, lands here and expects a Label, which it turns
            // into a Bundle.
            default: return ((androidx.media3.common.Label) o).toBundle();
        }
    }


    @Override
    public String buildCacheKey(DataSpec dataSpec) {
                return CacheKeyFactory.c2c(dataSpec);
    }


    @Override
    public TrackSelector createTrackSelector(Context context) {
                return new DefaultTrackSelector(context);
    }


    @Override
    public Bitmap decode(byte[] bArr, int i) {
                return BitmapFactoryImageDecoder.Factory.Ipw(bArr, i);
    }


    @Override
    public Constructor getConstructor() {
        // Kind 16 takes the constructor from DefaultExtractorsFactory.tim, and every other kind
        // takes it from c2c.
        if (kind == 16) { return DefaultExtractorsFactory.tim(); } return DefaultExtractorsFactory.c2c();
    }


    @Override
    public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
                return DebugViewProvider.tim(i, i2);
    }


    @Override
    public void invoke(Object o, FlagSet flagSet) {
                // Kind 2 forwards to the preload manager listener helper; every other kind treats
                // the listener as an AnalyticsListener, so a listener of the wrong type fails on
                // the cast.
                if (kind == 2) { BasePreloadManager.Onr((BasePreloadManager.Listener) o, flagSet); return; } DefaultAnalyticsCollector.exy((androidx.media3.exoplayer.analytics.AnalyticsListener) o, flagSet);
    }


    @Override
    public void onCodecInitialized(String mediaType, List results) {
        // Ignores kind; mediaType and the codec results go unchanged to the builder's static
        // helper.
        DefaultDecoderFactory.Builder.Ipw(mediaType, results);
    }


    @Override
    public void onError(VideoFrameProcessingException error) {
        BaseGlShaderProgram.c2c(error);
    }


    @Override
    public void onTrackSelectionsInvalidated() {
        // Kind 18 notifies the preload manager helper, and all other kinds notify the download
        // helper.
        if (kind == 18) { DefaultPreloadManager.tcd(); return; } DownloadHelper.tim();
    }

    @Override
    public ByteBuffer process(ByteBuffer input) {
        return AnnexBToAvccConverter.b2i(input);
    }

    @Override
    public void release() {
        DrmSessionManager.DrmSessionReference.Wec();
    }

    @Override
    public ImmutableList selectEncoderInfos(String mediaType) {
        return EncoderSelector.Onr(mediaType);
    }
}
