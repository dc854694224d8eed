/*
 * A Runnable that applies a search response to SearchActivity, for users or for posts depending on
 * which constructor built it. Neither path does anything if the activity is destroyed or
 * finishing. An unsuccessful response or one without data shows a failure status. Otherwise the
 * matching list is replaced with the response's list items and paging is reset to page 1. The task
 * then shows either an empty-result status or the tab list.
 */
package unnamed;

import com.example.veyra.SearchActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchResultTask implements Runnable {

    /**
     * 0 for user results and 1 for post results, fixed by which constructor is called; the two
     * constructors differ only in argument order.
     */
    public final int mode;

    public final SearchActivity activity;

    public final ApiResponse result;

    public SearchResultTask(SearchActivity searchActivity, ApiResponse apiResponse) {
        this.mode = 0;
        this.activity = searchActivity;
        this.result = apiResponse;
    }

    @Override
    public final void run() {
        boolean z = true;
        SearchActivity searchActivity = this.activity;
        ApiResponse apiResponse = this.result;
        boolean z2 = false;

        try {
        switch (this.mode) {
            case 0: {
                // User search results.
                int zero = SearchActivity.ZERO;
                if (!searchActivity.isDestroyed() && !searchActivity.isFinishing()) {
                    if (!apiResponse.isSuccess() || apiResponse.data == null) {
                        searchActivity.showStatus("搜索失败");
                        return;
                    } else {
                        JSONArray optJSONArray = apiResponse.data.optJSONArray("list");
                        ArrayList arrayList = new ArrayList();
                        // A missing list counts as an empty result rather than a failure, so it
                        // leads to the no-users status.
                        if (optJSONArray != null) {
                            for (int i3 = 0; i3 < optJSONArray.length(); i3++) {
                                arrayList.add(optJSONArray.getJSONObject(i3));
                            }
                        }
                        SearchActivity.UserSearchAdapter userAdapter = searchActivity.userAdapter;
                        ArrayList items = userAdapter.items;
                        // The adapter's list is emptied and refilled in place, so earlier results
                        // never stay mixed with the new ones.
                        items.clear();
                        items.addAll(arrayList);
                        userAdapter.notifyDataSetChanged();
                        searchActivity.userLoaded = true;
                        searchActivity.userPage = 1;
                        // More pages are assumed only when at least 20 items came back: 20 items
                        // set userHasMore to true, 19 set it to false.
                        if (arrayList.size() < 20) {
                            z = false;
                        }
                        searchActivity.userHasMore = z;
                        if (arrayList.isEmpty()) {
                            searchActivity.showStatus("未找到相关用户");
                            return;
                        } else {
                            searchActivity.showTabList(SearchType.USER);
                            return;
                        }
                    }
                }
                return;
            }
            default: {
                // Post search results.
                int zero = SearchActivity.ZERO;
                if (searchActivity.isDestroyed() || searchActivity.isFinishing()) {
                    return;
                }
                if (!apiResponse.isSuccess() || apiResponse.data == null) {
                    searchActivity.showStatus("搜索失败");
                } else {
                    JSONArray optJSONArray2 = apiResponse.data.optJSONArray("list");
                    ArrayList arrayList2 = new ArrayList();
                    if (optJSONArray2 != null) {
                        for (int i5 = 0; i5 < optJSONArray2.length(); i5++) {
                            arrayList2.add(optJSONArray2.getJSONObject(i5));
                        }
                    }
                    // Post results go through setItems rather than editing the list in place, with
                    // the same page reset and 20-item rule as users.
                    searchActivity.postAdapter.setItems(arrayList2);
                    searchActivity.postLoaded = true;
                    searchActivity.postPage = 1;
                    if (arrayList2.size() >= 20) {
                        z2 = true;
                    }
                    searchActivity.postHasMore = z2;
                    if (arrayList2.isEmpty()) {
                        searchActivity.showStatus("未找到相关帖子");
                        return;
                    }
                    searchActivity.showTabList(SearchType.POST);
                }
                return;
            }
        }
        } catch (Throwable thrown) {
            // getJSONObject's JSONException reaches whatever runs this task, unwrapped.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Putting the response first selects post mode.
     */
    public SearchResultTask(ApiResponse apiResponse, SearchActivity searchActivity) {
        this.mode = 1;
        this.result = apiResponse;
        this.activity = searchActivity;
    }
}
