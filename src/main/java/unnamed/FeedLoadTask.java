/*
 * Applies a finished feed request's response to a HomeFeedFragment when run. It first clears the
 * fragment's loading flag, stops the refresh indicator and hides the adapter footer, then drops
 * the response if the fragment's requestId has moved on. A failure shows the not-logged-in state,
 * steps the page counter back and shows a toast, or shows the error state. A success parses the
 * list, replaces or appends the adapter items, then shows the empty or content state. Both
 * outcomes set loadedOnce.
 */
package unnamed;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.veyra.HomeFeedFragment;
import com.example.veyra.PostTiebaAdapter;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedLoadTask implements Runnable {
    public final HomeFeedFragment fragment;
    public final boolean initialLoad;
    public final boolean loadMore;
    public final ApiResponse result;
    public final int requestId;

    @Override // java.lang.Runnable
    public final void run() {
        HomeFeedFragment fragment = this.fragment;
        // This reset comes before the staleness check, so even a superseded response clears
        // loading and the spinner.
        fragment.loading = false;
        PostTiebaAdapter adapter = fragment.postAdapter;
        SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
        if (swipeRefresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
            throw null;
        }
        swipeRefresh.setRefreshing(false);
        adapter.setFooterVisible(false);
        // a newer request has been started since this one
        if (this.requestId != fragment.requestId) {
            return;
        }
        ApiResponse result = this.result;
        boolean loadMore = this.loadMore;
        if (!result.isSuccess()) {
            // Only the follow feed treats a 401 this way: its items are cleared and the
            // not-logged-in state is shown, whatever loadMore is.
            if (Intrinsics.areEqual(fragment.getFeedType().key, "follow") && result.code == 401) {
                adapter.setItems(CollectionsKt.emptyList());
                fragment.showState(FeedLoadState.NOT_LOGGED_IN);
            } else if (loadMore) {
                fragment.page--;
                Toast.makeText(fragment.requireContext(), "加载更多失败:" + result.message, Toast.LENGTH_SHORT).show();
            } else if (!initialLoad || adapter.getItemCount() == 0) {
                fragment.showState(FeedLoadState.ERROR);
            }
            fragment.loadedOnce = true;
            return;
        }
        JSONObject data = result.data;
        // A missing data object gives totalCount 0 and an empty list, which leads to the EMPTY
        // state unless a loadMore keeps earlier items.
        fragment.totalCount = data != null ? data.optInt("total", 0) : 0;
        JSONArray items = data != null ? data.optJSONArray("list") : null;
        ArrayList list = new ArrayList<>();
        if (items != null) {
            int length = items.length();
            // each step adds the object at index i to the list and returns the next index
            for (int i = 0; i < length; i = JsonArrayUtil.collectObject(items, i, "getJSONObject(...)", list, i, 1)) {}
        }
        if (loadMore) {
            adapter.addItems(list);
        } else {
            adapter.setItems(list);
        }
        fragment.showState(adapter.getItemCount() == 0 ? FeedLoadState.EMPTY : FeedLoadState.CONTENT);
        fragment.loadedOnce = true;
    }

    public FeedLoadTask(HomeFeedFragment homeFeedFragment, int requestId, ApiResponse apiResponse, boolean loadMore, boolean initialLoad) {
        this.fragment = homeFeedFragment;
        this.requestId = requestId;
        this.result = apiResponse;
        this.loadMore = loadMore;
        this.initialLoad = initialLoad;
    }
}
