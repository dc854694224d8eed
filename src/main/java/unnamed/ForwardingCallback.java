package unnamed;

import android.animation.Animator;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.os.CancellationSignal;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.VideoFrameProcessor;
import androidx.media3.common.audio.SpeedChangingAudioProcessor;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampConsumer;
import androidx.media3.container.ReorderingSeiMessageQueue;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.effect.GlShaderProgram;
import androidx.media3.effect.TimestampAdjustment;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.ProgressiveDownloader;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.media3.extractor.ts.SeiReader;
import androidx.media3.transformer.Transformer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.veyra.HomeFeedFragment;
import com.example.veyra.MediaPickerActivity;
import com.example.veyra.PushSettingsActivity;
import com.example.veyra.UserPostsActivity;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.search.SearchBar;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

// One callback object for many listener types; where a method serves several call sites, `kind` picks the target.
public final class ForwardingCallback implements ListenerSet.Event, AccessibilityViewCommand, RTCStatsCollectorCallback, DefaultTrackSelector.TrackInfo.Factory, GlShaderProgram.ErrorListener, RequirementsWatcher.Listener, TimestampAdjustment.TimestampMap, BinarySearchSeeker.SeekTimestampConverter, FragmentResultListener, SwipeRefreshLayout.OnRefreshListener, InputConnectionCompat.OnCommitContentListener, CanvasCompat.CanvasOperation, ActivityResultCallback, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, AccessibilityManagerCompat.TouchExplorationStateChangeListener, AnimatableView.Listener, ReorderingSeiMessageQueue.SeiConsumer, ListenerSet.IterationFinishedEvent, ValueMapper, CancellationSignal.OnCancelListener, Consumer {
    /**
     * Picks the target only in accept, invoke(Object), run, onRefresh and onActivityResult. Every
     * other method ignores it and casts delegate to one fixed type, so delegate must match the
     * interface this instance is registered under or a ClassCastException is thrown.
     */
    public final int kind;
    public final Object delegate;

    /**
     * Nothing checks here that delegate fits kind; a mismatch only fails at the first callback.
     */
    public ForwardingCallback(Object delegate, int kind){
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    // Consumer<CuesWithTiming>.accept
    public void accept(Object subtitleParser$OutputOptions) {
        // Kind 25 routes to SubtitleExtractor; any other kind treats delegate as a CallBuilder.
        switch(kind){
            case 25:
                SubtitleExtractor.Ipw((SubtitleExtractor)this.delegate, (CuesWithTiming)subtitleParser$OutputOptions);
                break;
            default:
                ((CallBuilder)this.delegate).add((CuesWithTiming)subtitleParser$OutputOptions);
                break;
        }
    }

    @Override
    // DefaultTrackSelector.TrackInfo.Factory#create
    public List create(int trackGroup, TrackGroup selectionOverride, int[] format) {
        // Here delegate must be DefaultTrackSelector.Parameters, whatever kind is.
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters)this.delegate;
        return DefaultTrackSelector.Ipw(parameters, trackGroup, selectionOverride, format);
    }

    @Override
    // GlShaderProgram.ErrorListener#onError
    public void onError(VideoFrameProcessingException videoFrameProcessingException) {
        ((VideoFrameProcessor.Listener)this.delegate).onError(videoFrameProcessingException);
    }

    @Override
    // AccessibilityViewCommand#perform
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return BottomSheetDragHandleView.Ipw((BottomSheetDragHandleView)this.delegate, view, arguments);
    }

    @Override
    // RequirementsWatcher.Listener#onRequirementsStateChanged
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        DownloadManager.Ipw((DownloadManager)this.delegate, requirementsWatcher, i);
    }

    @Override
    // BinarySearchSeeker.SeekTimestampConverter#timeUsToTargetTime
    public long timeUsToTargetTime(long timeUs) {
        FlacStreamMetadata flacStreamMetadata = (FlacStreamMetadata)this.delegate;
        // Seek targets become FLAC sample numbers, so the binary search works in sample units
        // rather than microseconds.
        return flacStreamMetadata.getSampleNumber(timeUs);
    }

    @Override
    // ListenerSet.IterationFinishedEvent#invoke
    public void invoke(Object object, FlagSet flagSet) {
        // The listener is cast to Player.Listener, so this event suits only a listener set of that
        // type.
        SimpleBasePlayer.ovu((SimpleBasePlayer)this.delegate, (Player.Listener)object, flagSet);
    }

    @Override
    // ValueMapper#apply
    public CacheKey apply(Object item) {
        return SimpleBasePlayer.lpy((CacheKey)this.delegate, item);
    }

    @Override
    // ListenerSet.Event#invoke
    public void invoke(Object listener) {
        // Kind 0 passes delegate as a MediaSource, kind 1 as a PreloadException, and any other
        // kind as a Transformer.
        switch(kind){
            case 0:
                BasePreloadManager.Ipw((MediaSource)this.delegate, (BasePreloadManager.Listener)listener);
                break;
            case 1:
                BasePreloadManager.Wec((PreloadException)this.delegate, (BasePreloadManager.Listener)listener);
                break;
            default:
                Transformer.Ipw((Transformer)this.delegate, (Transformer.Listener)listener);
                break;
        }
    }

    @Override
    // ReorderingSeiMessageQueue.SeiConsumer#consume
    public void consume(long presentationTimeUs, ParsableByteArray payload) {
        SeiReader.Ipw((SeiReader)this.delegate, presentationTimeUs, payload);
    }

    @Override
    // CanvasCompat.CanvasOperation#run
    public void run(Canvas canvas) {
        // Kind 12 draws through MaskableFrameLayout; any other kind through NavigationView.
        switch(kind){
            case 12:
                MaskableFrameLayout.tim((MaskableFrameLayout)this.delegate, canvas);
                break;
            default:
                NavigationView.Ipw((NavigationView)this.delegate, canvas);
                break;
        }
    }

    @Override
    // CacheWriter.ProgressListener#onProgress
    public void onProgress(long length, long bytesCached, long newBytesCached) {
        ProgressiveDownloader.Ipw((ProgressiveDownloader)this.delegate, length, bytesCached, newBytesCached);
    }

    @Override
    // ProgressiveMediaExtractor.Factory#createProgressiveMediaExtractor
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return ProgressiveMediaSource.Factory.Ipw((ExtractorsFactory)this.delegate, playerId);
    }

    @Override
    // SwipeRefreshLayout.OnRefreshListener#onRefresh
    public void onRefresh() {
        int i;
        Object object = this.delegate;
        // Kind 10 is the home feed; any other kind is taken as UserPostsActivity.
        switch(kind) {
            case 10: {
                HomeFeedFragment homeFeedFragment = (HomeFeedFragment)object;
                // While a load is already running, this only stops the spinner, so two loads never
                // overlap.
                if (homeFeedFragment.loading) {
                    SwipeRefreshLayout swipeRefreshLayout = homeFeedFragment.swipeRefresh;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        break;
                    }
                    // An unset swipeRefresh throws here instead of being skipped silently.
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
                    throw null;
                }
                // The HOT feed also reloads hot circles before page 1 is fetched again.
                if (homeFeedFragment.getFeedType() == FeedType.HOT) {
                    homeFeedFragment.loadHotCircles();
                }
                HomeFeedFragment.loadFeed(homeFeedFragment, 1);
                break;
            }
            default: {
                UserPostsActivity userPostsActivity = (UserPostsActivity)object;
                i = UserPostsActivity.defaultIndex;
                userPostsActivity.loadPosts();
                break;
            }
        }
    }

    @Override
    // InputConnectionCompat.OnCommitContentListener#onCommitContent
    public boolean onCommitContent(InputContentInfoCompat info, int flags, Bundle opts) {
        return InputConnectionCompat.Ipw((View)this.delegate, info, flags, opts);
    }

    @Override
    // TimestampAdjustment.TimestampMap#calculateOutputTimeUs
    public void calculateOutputTimeUs(long inputTimeUs, TimestampConsumer outputTimeConsumer) {
        ((SpeedChangingAudioProcessor)this.delegate).getSpeedAdjustedTimeAsync(inputTimeUs, outputTimeConsumer);
    }

    @Override
    // FragmentResultListener#onFragmentResult
    public void onFragmentResult(String requestKey, Bundle result) {
        FragmentKt.Ipw((Function2)this.delegate, requestKey, result);
    }

    @Override
    // AnimatableView.Listener#onAnimationEnd
    public void onAnimationEnd() {
        ((Animator)this.delegate).start();
    }

    @Override
    // CancellationSignal.OnCancelListener#onCancel
    public void onCancel() {
        SpecialEffectsController.Operation.Ipw((SpecialEffectsController.Operation)this.delegate);
    }

    @Override
    // ActivityResultCallback#onActivityResult
    public void onActivityResult(Object result) {
        // Kind 13 expects a map of permission results; any other kind expects a single Boolean.
        switch(kind){
            case 13: {
                MediaPickerActivity mediaPickerActivity = (MediaPickerActivity)this.delegate;
                Map results = (Map)result;
                String[] strArr = MediaPickerActivity.requiredPermissions;
                Iterable values = results.values();
                // An empty map skips the loop and ends at the status text, the same as when every
                // permission is denied.
                if (!(values instanceof Collection) || !((Collection)values).isEmpty()) {
                    Iterator it = values.iterator();
                    while (it.hasNext()) {
                        // at least one permission was granted
                        if ((Boolean) it.next()) {
                            mediaPickerActivity.loadMedia();
                            return;
                        }
                    }
                }
                // Reached only when no map value is true.
                View view = mediaPickerActivity.statusText;
                if (view != null) {
                    // 0 is View.VISIBLE.
                    view.setVisibility(0);
                    TextView textView = mediaPickerActivity.statusText;
                    if (textView != null) {
                        textView.setText("\u6ca1\u6709\u76f8\u518c\u6743\u9650,\u65e0\u6cd5\u9009\u62e9\u5a92\u4f53\n\u8bf7\u5230\u7cfb\u7edf\u8bbe\u7f6e\u91cc\u6388\u6743");
                        break;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("statusText");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("statusText");
                throw null;
            }
            default: {
                PushSettingsActivity pushSettingsActivity = (PushSettingsActivity)this.delegate;
                Boolean grant = (Boolean)result;
                int i = PushSettingsActivity.ZERO_CODE;
                // A denial only adds a toast; the status is refreshed whether or not the grant
                // happened.
                if (!grant) {
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(pushSettingsActivity, "\u672a\u5f00\u542f\u901a\u77e5\u6743\u9650,\u65e0\u6cd5\u6536\u5230\u65b0\u6d88\u606f\u63d0\u9192", 1).show();
                }
                pushSettingsActivity.refreshStatus();
                break;
            }
        }
    }

    @Override
    // TrackSelectionUtil.AdaptiveTrackSelectionFactory#createAdaptiveTrackSelection
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.Ipw((RandomTrackSelection.Factory)this.delegate, definition);
    }

    @Override
    // AccessibilityManagerCompat.TouchExplorationStateChangeListener#onTouchExplorationStateChanged
    public void onTouchExplorationStateChanged(boolean enabled) {
        SearchBar.Ipw((SearchBar)this.delegate, enabled);
    }

    @Override
    // RTCStatsCollectorCallback#onStatsDelivered
    public void onStatsDelivered(RTCStatsReport report) {
        // Here delegate must be a UiActionHandler.
        UiActionHandler callback = (UiActionHandler) this.delegate;

        Map<String, RTCStats> statsMap = report.getStatsMap();
        Intrinsics.checkNotNullExpressionValue(statsMap, "getStatsMap(...)");

        // -1 means no valid level was found. With inbound 0.4 and source 0.9 the handler gets 0.4;
        // with no inbound entry it gets 0.9; with neither it gets -1. An inbound level of exactly
        // 0 still counts as found.
        float inboundLevel = -1.0f;
        float sourceLevel = -1.0f;

        for (Map.Entry<String, RTCStats> entry : statsMap.entrySet()) {
            RTCStats rTCStats = entry.getValue();
            // Only entries whose "kind" member is the String "audio" count; a missing or
            // non-String kind is skipped.
            Object kindValue = rTCStats.getMembers().get("kind");
            Number number = null;
            if (Intrinsics.areEqual(kindValue instanceof String ? (String) kindValue : null, "audio")) {
                Object audioLevel = rTCStats.getMembers().get("audioLevel");
                if (audioLevel instanceof Number) {
                    number = (Number) audioLevel;
                }
                if (number != null) {
                    float level = number.floatValue();
                    String type = rTCStats.getType();
                    if (Intrinsics.areEqual(type, "inbound-rtp")) {
                        // Levels outside 0..1 are ignored. Later valid entries overwrite earlier
                        // ones, so with several streams the last one in map order wins.
                        if (0.0f <= level && level <= 1.0f) {
                            inboundLevel = level;
                        }
                        continue;
                    }
                    if (Intrinsics.areEqual(type, "media-source") && 0.0f <= level && level <= 1.0f) {
                        sourceLevel = level;
                    }
                }
            }
        }

        // prefer the received level, fall back to the local source level
        callback.invoke(!(inboundLevel >= 0.0f) ? sourceLevel : inboundLevel);
    }
}
