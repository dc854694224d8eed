package unnamed;

import com.example.veyra.CircleAdapter;
import com.example.veyra.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies one search page on the UI thread: mode 0 fills circles, mode 1 fills users, and any
 * other value fills posts.
 */
public final class SearchResultAppender implements Runnable {
    public final int mode;
    public final SearchActivity activity;
    public final ApiResponse response;
    public final int page;

    public SearchResultAppender(SearchActivity searchActivity, ApiResponse apiResponse, int i, int i2) {
        this.mode = i2;
        this.activity = searchActivity;
        this.response = apiResponse;
        this.page = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                SearchActivity searchActivity = this.activity;
                // Cleared before the lifecycle check, so the flag is reset even when the activity
                // is going away.
                searchActivity.circleLoading = false;
                if (searchActivity.isDestroyed() || searchActivity.isFinishing()) {
                    return;
                }
                ApiResponse apiResponse = this.response;
                // On failure nothing else changes: page and hasMore keep their values, so the same
                // page can be requested again.
                if (apiResponse.isSuccess()) {
                    JSONObject jSONObject = apiResponse.data;
                    // A success without data also ends here and leaves the paging state as it was.
                    if (jSONObject == null) {
                        return;
                    }
                    JSONArray optJSONArray = jSONObject.optJSONArray("list");
                    ArrayList arrayList = new ArrayList();
                    if (optJSONArray != null) {
                        int length = optJSONArray.length();
                        // Each step goes through JsonArrayUtil.addAndAdvance, and its
                        // return value becomes the next index.
                        for (int i = 0; i < length; i = JsonArrayUtil.addAndAdvance(optJSONArray, i, "getJSONObject(...)", arrayList, i, 1)) {
                        }
                    }
                    // An empty or missing list ends paging and leaves the page number unchanged.
                    if (arrayList.isEmpty()) {
                        searchActivity.circleHasMore = false;
                        return;
                    }
                    CircleAdapter circleAdapter = searchActivity.circleAdapter;
                    List list = circleAdapter.items;
                    // The old size is the start of the inserted range, so it must be read before
                    // addAll.
                    int size = list.size();
                    list.addAll(arrayList);
                    circleAdapter.notifyItemRangeInserted(size, arrayList.size());
                    searchActivity.circlePage = this.page;
                    // Fewer than 10 results (the size asked) marks the last page: 10 results
                    // keep paging on, 3 stop it.
                    searchActivity.circleHasMore = arrayList.size() >= 10;
                }
                return;
            case 1:
                SearchActivity searchActivity2 = this.activity;
                searchActivity2.userLoading = false;
                if (searchActivity2.isDestroyed() || searchActivity2.isFinishing()) {
                    return;
                }
                ApiResponse apiResponse2 = this.response;
                if (apiResponse2.isSuccess()) {
                    JSONObject jSONObject2 = apiResponse2.data;
                    if (jSONObject2 == null) {
                        return;
                    }
                    JSONArray optJSONArray2 = jSONObject2.optJSONArray("list");
                    ArrayList arrayList2 = new ArrayList();
                    if (optJSONArray2 != null) {
                        int length2 = optJSONArray2.length();
                        for (int i2 = 0; i2 < length2; i2 = JsonArrayUtil.addAndAdvance(optJSONArray2, i2, "getJSONObject(...)", arrayList2, i2, 1)) {
                        }
                    }
                    if (arrayList2.isEmpty()) {
                        searchActivity2.userHasMore = false;
                        return;
                    }
                    // Same steps as for circles, applied to the user list and its own loading and
                    // paging fields.
                    SearchActivity.UserSearchAdapter userSearchAdapter = searchActivity2.userAdapter;
                    userSearchAdapter.getClass();
                    ArrayList results = userSearchAdapter.items;
                    int size2 = results.size();
                    results.addAll(arrayList2);
                    userSearchAdapter.notifyItemRangeInserted(size2, arrayList2.size());
                    searchActivity2.userPage = this.page;
                    searchActivity2.userHasMore = arrayList2.size() >= 20;
                }
                return;
            default:
                SearchActivity searchActivity3 = this.activity;
                searchActivity3.postLoading = false;
                if (searchActivity3.isDestroyed() || searchActivity3.isFinishing()) {
                    return;
                }
                ApiResponse apiResponse3 = this.response;
                if (apiResponse3.isSuccess()) {
                    JSONObject jSONObject3 = apiResponse3.data;
                    if (jSONObject3 == null) {
                        return;
                    }
                    JSONArray optJSONArray3 = jSONObject3.optJSONArray("list");
                    ArrayList arrayList3 = new ArrayList();
                    if (optJSONArray3 != null) {
                        int length3 = optJSONArray3.length();
                        for (int i3 = 0; i3 < length3; i3 = JsonArrayUtil.addAndAdvance(optJSONArray3, i3, "getJSONObject(...)", arrayList3, i3, 1)) {
                        }
                    }
                    if (arrayList3.isEmpty()) {
                        searchActivity3.postHasMore = false;
                        return;
                    }
                    searchActivity3.postAdapter.addItems(arrayList3);
                    searchActivity3.postPage = this.page;
                    searchActivity3.postHasMore = arrayList3.size() >= 20;
                }
                return;
        }
    }
}
