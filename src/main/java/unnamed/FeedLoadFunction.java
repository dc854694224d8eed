/*
 * Loads one page of the home feed for a fragment and hands the response to the UI thread. invoke
 * builds the query URL from the fragment's feed type, the page number and a fixed page size of 10.
 * It sends the request on the calling thread with the stored tag, then posts a FeedLoadTask that
 * carries the request id and both flags. If the fragment has no activity, the response is dropped
 * and nothing is posted.
 */
package unnamed;

import android.app.Activity;

import com.example.veyra.HomeFeedFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedLoadFunction implements Function0 {
    public final HomeFeedFragment fragment;
    public final boolean refreshing;
    public final boolean replaceItems;
    public final int requestId;
    public final String requestTag;
    public final int page;

    public FeedLoadFunction(HomeFeedFragment homeFeedFragment, int i, String str, int i2, boolean z, boolean z2) {
        this.fragment = homeFeedFragment;
        this.page = i;
        this.requestTag = str;
        this.requestId = i2;
        this.refreshing = z;
        this.replaceItems = z2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomeFeedFragment homeFeedFragment = this.fragment;
        // For page 3 the URL reads "/api/feed?scope=<scope>&sort=<sort>&page=3&page_size=10".
        // Scope and sort are read from getFeedType() each time they are used.
        StringBuilder newBuilderFive = StringHelper.newBuilderFive("/api/feed?scope=", homeFeedFragment.getFeedType().scope, "&sort=", homeFeedFragment.getFeedType().sort, "&page=");
        newBuilderFive.append(this.page);
        newBuilderFive.append("&page_size=10");
        ApiResponse request = VeyraApi.getRequest(newBuilderFive.toString(), this.requestTag);
        Activity activity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached, and the check prevents a call on
        // null.
        if (activity != null) {
            activity.runOnUiThread(new FeedLoadTask(this.fragment, this.requestId, request, this.refreshing, this.replaceItems));
        }
        return Unit.INSTANCE;
    }
}
