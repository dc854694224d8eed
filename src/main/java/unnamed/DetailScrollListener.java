package unnamed;

import android.view.View;
import android.widget.ScrollView;

import com.example.veyra.PostDetailActivity;

/**
 * Loads the next page of floors once the post screen is scrolled within one screen of its end,
 * while more floors are expected and no page is loading (UiUpdateTask[9] clears isRefreshing).
 */
public final class DetailScrollListener implements View.OnScrollChangeListener {
    public final PostDetailActivity activity;

    public DetailScrollListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        PostDetailActivity activity = this.activity;
        ScrollView scrollView = (ScrollView) view;
        View content = scrollView.getChildAt(0);
        if (activity.isRefreshing || !activity.hasMoreFloors || content == null) {
            return;
        }
        if (scrollY + scrollView.getHeight() * 2 >= content.getHeight()) {
            activity.isRefreshing = true;
            RuntimeHelpers.launchTask(31, null, new PostDetailAction(activity, activity.currentPage + 1, 3));
        }
    }
}
