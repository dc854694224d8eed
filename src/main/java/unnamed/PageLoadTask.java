/*
 * Applies the result of one feed-page request to the activity's state for one feed index. It
 * always clears that index's loading flag first, even when the activity is closing or the request
 * failed. On a successful response with a "list" array, it collects the array's objects. Only a
 * non-empty page records the page number, updates the total and appends the posts to that feed's
 * adapter.
 */
package unnamed;

import com.example.veyra.MainActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// Applies a loaded feed page to the matching adapter
public final class PageLoadTask implements Runnable {
    public final MainActivity activity;
    public final ApiResponse request;
    public final int index;
    public final int page;

    public PageLoadTask(MainActivity activity, int index, ApiResponse request, int page) {
        this.activity = activity;
        this.index = index;
        this.request = request;
        this.page = page;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        activity.loadingMore[this.index] = false;
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            if (this.request.isSuccess()) {
                JSONObject data = request.data;
                if (data != null) {
                    JSONArray array = data.optJSONArray("list");
                    if (array != null) {
                        final ArrayList items = new ArrayList();
                        final int length = array.length();

                        // The loop body is empty: the update step calls addObjectAt, which adds to
                        // items, and its return value becomes the next i.
                        for (int i = 0; i < length; i = JsonArrayUtil.addObjectAt(array, i, "getJSONObject(...)", items, i, 1)) {
                        }
                        // An empty page leaves loadedPages and totalCounts unchanged, so that page
                        // is not recorded as loaded.
                        if (!items.isEmpty()) {
                            activity.loadedPages[this.index] = this.page;
                            // If "total" is absent, the previous total is kept as the default.
                            activity.totalCounts[this.index] =
                                    data.optInt("total", activity.totalCounts[this.index]);
                            activity.feedAdapters[this.index].appendPosts(items);
                        }
                    }
                }
            }
        }
    }
}
