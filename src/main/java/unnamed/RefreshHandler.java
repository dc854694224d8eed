package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.veyra.HomeFeedFragment;

/**
 * Pull-to-refresh listener. kind 10: the home feed reloads page 1 (and the hot circles on the
 * HOT tab) while the spinner shows.
 */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int kind;

    public RefreshHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            default:
                HomeFeedFragment fragment = (HomeFeedFragment) this.target;
                if (fragment.getFeedType() == FeedType.HOT) {
                    fragment.loadHotCircles();
                }
                HomeFeedFragment.loadFeed(fragment, 1);
                return;
        }
    }
}
