/*
 * Applies one page of search results to a SearchActivity. Mode 0 handles circles, mode 1 users,
 * and any other mode posts. Each branch first clears that tab's loading flag. It stops there if
 * the activity is destroyed or finishing, or if the response failed or had no data. An empty page
 * sets the tab's hasMore to false. Otherwise the items are appended, the tab's page is set to this
 * page, and hasMore depends on whether a full page came back.
 */
package unnamed;

import com.example.veyra.CircleAdapter;
import com.example.veyra.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchResultAppender implements Runnable {
    public final int mode;
    public final SearchActivity activity;
    public final ApiResponse response;
    /**
     * Stored into the tab only when this page brought items, so an empty page leaves the stored
     * page unchanged.
     */
    public final int page;

    public SearchResultAppender(SearchActivity searchActivity, ApiResponse apiResponse, int page, int mode) {
        this.mode = mode;
        this.activity = searchActivity;
        this.response = apiResponse;
        this.page = page;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                SearchActivity searchActivity = this.activity;
                // Cleared before the lifecycle check, so the loading flag is released even when
                // the rest is skipped.
                searchActivity.circleLoading = false;
                if (searchActivity.isDestroyed() || searchActivity.isFinishing()) {
                    return;
                }
                ApiResponse circleResponse = this.response;
                // A failed response changes nothing else: hasMore and page keep their values.
                if (circleResponse.isSuccess()) {
                    JSONObject data = circleResponse.data;
                    if (data == null) {
                        return;
                    }
                    // A missing list array gives an empty page, which ends paging for the tab.
                    JSONArray jsonList = data.optJSONArray("list");
                    ArrayList newItems = new ArrayList();
                    if (jsonList != null) {
                        int length = jsonList.length();
                        // Each step goes through JsonArrayUtil.addAndAdvance, and its
                        // return value becomes the next index.
                        for (int i = 0; i < length; i = JsonArrayUtil.addAndAdvance(jsonList, i, "getJSONObject(...)", newItems, i, 1)) {
                        }
                    }
                    if (newItems.isEmpty()) {
                        searchActivity.circleHasMore = false;
                        return;
                    }
                    CircleAdapter circleAdapter = searchActivity.circleAdapter;
                    List list = circleAdapter.items;
                    // The size taken before addAll is where the inserted range starts: 10 existing
                    // circles plus 4 new ones notify positions 10 to 13.
                    int size = list.size();
                    list.addAll(newItems);
                    circleAdapter.notifyItemRangeInserted(size, newItems.size());
                    searchActivity.circlePage = this.page;
                    // Fewer than 10 results (the size asked) marks the last page: 10 results
                    // keep paging on, 3 stop it.
                    searchActivity.circleHasMore = newItems.size() >= 10;
                }
                return;
            case 1:
                SearchActivity activity = this.activity;
                activity.userLoading = false;
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                ApiResponse userResponse = this.response;
                if (userResponse.isSuccess()) {
                    JSONObject data = userResponse.data;
                    if (data == null) {
                        return;
                    }
                    JSONArray jsonList = data.optJSONArray("list");
                    ArrayList newItems = new ArrayList();
                    if (jsonList != null) {
                        int length = jsonList.length();
                        for (int i = 0; i < length; i = JsonArrayUtil.addAndAdvance(jsonList, i, "getJSONObject(...)", newItems, i, 1)) {
                        }
                    }
                    if (newItems.isEmpty()) {
                        activity.userHasMore = false;
                        return;
                    }
                    SearchActivity.UserSearchAdapter userSearchAdapter = activity.userAdapter;
                    // getClass throws NullPointerException if userAdapter is null, before any list
                    // is touched.
                    userSearchAdapter.getClass();
                    ArrayList results = userSearchAdapter.items;
                    int size = results.size();
                    results.addAll(newItems);
                    userSearchAdapter.notifyItemRangeInserted(size, newItems.size());
                    activity.userPage = this.page;
                    // Users page in twenties: 20 results keep paging, 19 stop it.
                    activity.userHasMore = newItems.size() >= 20;
                }
                return;
            default:
                SearchActivity screen = this.activity;
                screen.postLoading = false;
                if (screen.isDestroyed() || screen.isFinishing()) {
                    return;
                }
                ApiResponse postResponse = this.response;
                if (postResponse.isSuccess()) {
                    JSONObject data = postResponse.data;
                    if (data == null) {
                        return;
                    }
                    JSONArray jsonList = data.optJSONArray("list");
                    ArrayList newItems = new ArrayList();
                    if (jsonList != null) {
                        int length = jsonList.length();
                        for (int i = 0; i < length; i = JsonArrayUtil.addAndAdvance(jsonList, i, "getJSONObject(...)", newItems, i, 1)) {
                        }
                    }
                    if (newItems.isEmpty()) {
                        screen.postHasMore = false;
                        return;
                    }
                    // The post adapter takes the new list through its own addItems, not through a
                    // direct insert and notify here.
                    screen.postAdapter.addItems(newItems);
                    screen.postPage = this.page;
                    // Same 20-item threshold as the user branch.
                    screen.postHasMore = newItems.size() >= 20;
                }
                return;
        }
    }
}
