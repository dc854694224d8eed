/*
 * Carries one of two jobs chosen by the constructor: state 0 applies a community list response to
 * a MainActivity, and state 1 passes its sequence, message, flag, callback and error to
 * Reporter.report. In state 0, run first compares seq with the activity's communityRequestSeq so
 * that only the latest request changes the screen. It then stores the followed set, stops the
 * refresh spinner, fills the CircleAdapter, updates paging and rebuilds the tag chip bar from the
 * returned items. The same fields hold different types in each state, so the casts in run hold
 * only for the constructor that set state.
 */
package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.byazt.gt.Callback;
import com.byazt.gt.Reporter;
import com.example.veyra.CircleAdapter;
import com.example.veyra.MainActivity;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

/** Applies a community list response to MainActivity, or passes a result on to Reporter. */
public final class CommunityLoadTask implements Runnable {

    /**
     * Holds the message String in state 1 or the MainActivity in state 0.
     */
    public final Object target;
    /**
     * Picks the branch in run: 0 is set by the activity constructor and 1 by the reporting
     * constructor, and any non-zero value takes the default branch.
     */
    public final int state;

    public CommunityLoadTask(int seq, String message, boolean flag, Callback callback, Throwable error) {
        state = 1;
        this.seq = seq;
        target = message;
        this.flag = flag;
        payload = callback;
        outcome = error;
    }

    /**
     * Pass as seq the value communityRequestSeq had when the request was sent, or the result will
     * be dropped as stale.
     */
    public CommunityLoadTask(int seq, MainActivity activity, Set set, boolean flag, ApiResponse response) {
        state = 0;
        this.seq = seq;
        target = activity;
        payload = set;
        this.flag = flag;
        outcome = response;
    }
    public final int seq;
    public final boolean flag;
    /**
     * Holds the Callback in state 1 or the followed-id Set in state 0.
     */
    public final Object payload;
    /**
     * Holds the Throwable in state 1 or the ApiResponse in state 0.
     */
    public final Object outcome;


    @Override
    public final void run() {switch (state) {case 0:
                MainActivity mainActivity = (MainActivity) target;
                ApiResponse apiResponse = (ApiResponse) outcome;

                // A newer request has been started; drop this result.
                if (seq != mainActivity.communityRequestSeq) {
                    return;
                }

                CircleAdapter circleAdapter = mainActivity.circleAdapter;
                Set set = (Set) payload;
                // The set is stored on both the activity and the adapter before the response is
                // checked, so a failed response still replaces them.
                mainActivity.lastResult = circleAdapter.followedIds = set;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) mainActivity.findViewById(R.id.communityRefreshLayout);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // When flag is false the loading text is hidden up front; when flag is true, a
                // failed response returns below without showing the error text.
                if (!flag) {
                    View view = mainActivity.communityLoadingText;
                    if (view == null) {Intrinsics.throwUninitializedPropertyAccessException("communityLoadingText");
                        throw null;}
                    view.setVisibility(View.GONE);
                }
                // A success whose data is null skips this block and falls through to the failure
                // handling below.
                if (apiResponse.isSuccess()) {
                    JSONObject data = apiResponse.data;
                    if (data != null) {
                        JSONArray listArray = data.optJSONArray("list");
                        if (listArray != null) {
                            ArrayList arrayList = new ArrayList();
                            int length = listArray.length();
                            // Copies the objects of the JSON list into arrayList.
                            for (int index = 0; index < length; index = JsonArrayUtil.addAndAdvance(listArray, index, "getJSONObject(...)", arrayList, index, 1)) {
                            }
                            circleAdapter.setItems(arrayList);
                            // The list replaces the adapter's items, so paging restarts at page 1.
                            mainActivity.communityPage = 1;
                            // More pages are assumed only when a full page of 9 (the size asked)
                            // came back: 9 gives true, 8 gives false.
                            mainActivity.communityHasMore = arrayList.size() >= 9;
                            LinearLayout linearLayout = (LinearLayout) mainActivity.findViewById(R.id.communityTagBarInner);
                            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) mainActivity.findViewById(R.id.communityTagBar);
                            // A LinkedHashSet drops duplicate tags and keeps first-seen order:
                            // items tagged [a, b] and [b, c] give chips a, b, c.
                            Set tags = new LinkedHashSet();
                            Iterator iterator = arrayList.iterator();
                            for (;;) {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                JSONArray tagArray = ((JSONObject) iterator.next()).optJSONArray("tags");
                                if (tagArray == null) {
                                    continue;
                                }
                                int tagCount = tagArray.length();
                                for (int j = 0; j < tagCount; j++) {
                                    String tag = tagArray.optString(j);
                                    // optString yields an empty string for a missing or null
                                    // entry, and empty tags get no chip.
                                    if (tag.length() > 0) {
                                        tags.add(tag);
                                    }
                                }
                            }

                            if (tags.isEmpty()) {
                                horizontalScrollView.setVisibility(View.GONE);
                            }
                            else {
                                horizontalScrollView.setVisibility(View.VISIBLE);
                                linearLayout.removeAllViews();
                                // The leading chip is selected when no tag filter is active
                                // (lastToken is null), and each tag chip is selected when it
                                // equals lastToken.
                                linearLayout.addView(mainActivity.createFilterChip("全部", mainActivity.lastToken == null, new MainActivityTask(mainActivity, 5)));
                                Iterator tagIterator = tags.iterator();
                                while (tagIterator.hasNext()) {
                                    String tagName = (String) tagIterator.next();
                                    linearLayout.addView(mainActivity.createFilterChip(tagName, Intrinsics.areEqual(mainActivity.lastToken, tagName), new MainActivityTask2(mainActivity, tagName)));
                                }
                            }

                        }
                        // Checks the adapter rather than arrayList, so when the response has no
                        // list the adapter's earlier items decide whether the empty text is shown.
                        if (circleAdapter.items.size() == 0) {
                            View emptyView = mainActivity.communityLoadingText;
                            if (emptyView == null) {Intrinsics.throwUninitializedPropertyAccessException("communityLoadingText");
                                throw null;}
                            emptyView.setVisibility(View.VISIBLE);
                            TextView emptyText = mainActivity.communityLoadingText;
                            if (emptyText == null) {Intrinsics.throwUninitializedPropertyAccessException("communityLoadingText");
                                throw null;}
                            // The empty message depends on whether a tag filter is active.
                            emptyText.setText(mainActivity.lastToken != null ? "该标签下暂无圈子" : "暂无圈子");
                        }
                        else if (flag) {
                            View loadedView = mainActivity.communityLoadingText;
                            if (loadedView == null) {Intrinsics.throwUninitializedPropertyAccessException("communityLoadingText");
                                throw null;}
                            loadedView.setVisibility(View.GONE);
                        }
                        // Returning here means the failure handling below runs only for an
                        // unsuccessful response or a null data object.
                        return;
                    }
                }
                if (flag) {
                    return;
                }
                // Clears communityStale and shows the retry text for the failed load.
                mainActivity.communityStale = false;
                View errorView = mainActivity.communityLoadingText;
                if (errorView == null) {Intrinsics.throwUninitializedPropertyAccessException("communityLoadingText");
                    throw null;}
                errorView.setVisibility(View.VISIBLE);
                TextView errorText = mainActivity.communityLoadingText;
                if (errorText == null) {Intrinsics.throwUninitializedPropertyAccessException("communityLoadingText");
                    throw null;}
                errorText.setText("加载失败,点击重试");
// Any state other than 0 forwards the stored fields to Reporter.report.
break; default:
                Reporter.report(
                    this.seq,
                    (String) this.target,
                    this.flag,
                    (Callback) this.payload,
                    (Throwable) this.outcome
                );
break; }}

}
