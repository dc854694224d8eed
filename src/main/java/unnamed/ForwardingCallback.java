/*
 * Lets one object stand in for eleven listener and factory interfaces from Media3, WebRTC,
 * AndroidX and Material by forwarding each callback to delegate cast to the type that callback
 * needs. Most callbacks are thin: they pass an argument through, start or configure delegate, or
 * return delegate itself. The refresh and activity-result handlers instead drive app screens by
 * starting loads or showing status text. The stats handler reduces a WebRTC report to one audio
 * level. Both fields are final, so an instance forwards to the same target for its whole life.
 */
package unnamed;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.veyra.HomeFeedFragment;
import com.example.veyra.MediaPickerActivity;
import com.example.veyra.PushSettingsActivity;
import com.example.veyra.UserPostsActivity;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.search.SearchBar;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

// One callback object for many listener types; where a method serves several call sites, `kind` picks the target.
public final class ForwardingCallback implements ListenerSet.Event, RTCStatsCollectorCallback, FragmentResultListener, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, ProgressiveMediaExtractor.Factory, AccessibilityManagerCompat.TouchExplorationStateChangeListener, AnimatableView.Listener, ListenerSet.IterationFinishedEvent, ValueMapper, Consumer {
    /**
     * Picks the target only in invoke(Object), onRefresh and onActivityResult. Every
     * other method ignores it and casts delegate to one fixed type, so delegate must match the
     * interface this instance is registered under or a ClassCastException is thrown.
     */
    public final int kind;
    public final Object delegate;

    /**
     * Stores both values without checks, so a mismatched delegate or kind surfaces only when a
     * callback runs.
     */
    public ForwardingCallback(Object delegate, int kind){
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    // Consumer<CuesWithTiming>.accept
    public void accept(Object subtitleParser$OutputOptions) {
        // Delegate is taken as a CallBuilder, whatever kind is.
        ((CallBuilder)this.delegate).add((CuesWithTiming)subtitleParser$OutputOptions);
    }

    @Override
    // ListenerSet.IterationFinishedEvent#invoke
    public void invoke(Object object, FlagSet flagSet) {
        ((Player.Listener)object).onEvents((SimpleBasePlayer)this.delegate, new Player.Events(flagSet));
    }

    @Override
    // ValueMapper#apply
    public CacheKey apply(Object item) {
        return (CacheKey)this.delegate;
    }

    @Override
    // ListenerSet.Event#invoke
    public void invoke(Object listener) {
        // Kind 0 passes delegate as a MediaSource and kind 1 as a PreloadException.
        switch(kind){
            case 0:
                ((PreloadManagerListener)listener).onCompleted(((MediaSource)this.delegate).getMediaItem());
                break;
            case 1:
                ((PreloadManagerListener)listener).onError((PreloadException)this.delegate);
                break;
        }
    }

    @Override
    // ProgressiveMediaExtractor.Factory#createProgressiveMediaExtractor
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // Each call builds a fresh adapter over the same extractors factory; playerId is not used.
        return new BundledExtractorsAdapter((ExtractorsFactory)this.delegate);
    }

    @Override
    // SwipeRefreshLayout.OnRefreshListener#onRefresh
    public void onRefresh() {
        int i;
        Object object = this.delegate;
        // Kind 10 refreshes a HomeFeedFragment; every other kind treats delegate as a
        // UserPostsActivity.
        switch(kind) {
            case 10: {
                HomeFeedFragment homeFeedFragment = (HomeFeedFragment)object;
                // A pull while a load is already running only stops the spinner and starts no
                // second load.
                if (homeFeedFragment.loading) {
                    SwipeRefreshLayout swipeRefreshLayout = homeFeedFragment.swipeRefresh;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        break;
                    }
                    // A null swipeRefresh ends in an exception: the helper is called, and throw
                    // null raises NullPointerException if the helper returns.
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
                    throw null;
                }
                // The hot feed also reloads its hot circles before the feed reload that every feed
                // type gets.
                if (homeFeedFragment.getFeedType() == FeedType.HOT) {
                    homeFeedFragment.loadHotCircles();
                }
                HomeFeedFragment.loadFeed(homeFeedFragment, 1);
                break;
            }
            default: {
                UserPostsActivity userPostsActivity = (UserPostsActivity)object;
                i = UserPostsActivity.defaultIndex;
                // Posts reload on every pull, with no in-progress check.
                userPostsActivity.loadPosts();
                break;
            }
        }
    }

    @Override
    // FragmentResultListener#onFragmentResult
    public void onFragmentResult(String requestKey, Bundle result) {
        ((Function2)this.delegate).invoke(requestKey, result);
    }

    @Override
    // AnimatableView.Listener#onAnimationEnd
    public void onAnimationEnd() {
        ((Animator)this.delegate).start();
    }

    @Override
    // ActivityResultCallback#onActivityResult
    public void onActivityResult(Object result) {
        // Kind 13 handles a permission map for MediaPickerActivity; any other kind expects a
        // single Boolean for PushSettingsActivity.
        switch(kind){
            case 13: {
                MediaPickerActivity mediaPickerActivity = (MediaPickerActivity)this.delegate;
                Map results = (Map)result;
                String[] strArr = MediaPickerActivity.requiredPermissions;
                Iterable values = results.values();
                // Map.values() is always a Collection, so this test only skips the scan for an
                // empty map, which then shows the status text. For example, {A=false, B=true}
                // loads media at B, while all false or empty shows the status.
                if (!(values instanceof Collection) || !((Collection)values).isEmpty()) {
                    Iterator it = values.iterator();
                    while (it.hasNext()) {
                        // at least one permission was granted
                        if ((Boolean) it.next()) {
                            // Returning here skips the status text, so media loads once however
                            // many permissions were granted.
                            mediaPickerActivity.loadMedia();
                            return;
                        }
                    }
                }
                // Both reads of mediaPickerStatus are null-checked; a null field ends in the
                // helper call and throw null, not a silent no-op.
                View view = mediaPickerActivity.mediaPickerStatus;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    TextView textView = mediaPickerActivity.mediaPickerStatus;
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
                // A denial only adds a long toast; the status is refreshed either way, and a null
                // result throws on unboxing.
                if (!grant) {
                    Toast.makeText(pushSettingsActivity, "\u672a\u5f00\u542f\u901a\u77e5\u6743\u9650,\u65e0\u6cd5\u6536\u5230\u65b0\u6d88\u606f\u63d0\u9192", Toast.LENGTH_LONG).show();
                }
                pushSettingsActivity.refreshStatus();
                break;
            }
        }
    }

    @Override
    // AccessibilityManagerCompat.TouchExplorationStateChangeListener#onTouchExplorationStateChanged
    public void onTouchExplorationStateChanged(boolean enabled) {
        ((SearchBar)this.delegate).setFocusableInTouchMode(enabled);
    }

    @Override
    // RTCStatsCollectorCallback#onStatsDelivered
    public void onStatsDelivered(RTCStatsReport report) {
        UiActionHandler callback = (UiActionHandler) this.delegate;

        Map<String, RTCStats> statsMap = report.getStatsMap();
        Intrinsics.checkNotNullExpressionValue(statsMap, "getStatsMap(...)");

        // A value of -1 marks "not found", since accepted levels lie in 0 to 1.
        float inboundLevel = -1.0f;
        float sourceLevel = -1.0f;

        // Only audio entries with a numeric audioLevel count, split into received and locally
        // sourced levels; among several of one type, the last accepted in map order wins. For
        // example, inbound 0.4 with source 0.7 reports 0.4, source 0.7 alone reports 0.7, and
        // neither reports -1.
        for (Map.Entry<String, RTCStats> entry : statsMap.entrySet()) {
            RTCStats rTCStats = entry.getValue();
            Object kindValue = rTCStats.getMembers().get("kind");
            Number number = null;
            // A kind member that is not a String compares as null and is skipped.
            if (Intrinsics.areEqual(kindValue instanceof String ? (String) kindValue : null, "audio")) {
                Object audioLevel = rTCStats.getMembers().get("audioLevel");
                if (audioLevel instanceof Number) {
                    number = (Number) audioLevel;
                }
                if (number != null) {
                    float level = number.floatValue();
                    String type = rTCStats.getType();
                    if (Intrinsics.areEqual(type, "inbound-rtp")) {
                        // Out-of-range levels are ignored, leaving the earlier value or -1.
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
