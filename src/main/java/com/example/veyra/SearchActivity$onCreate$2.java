/*
 * Loads the next page of circle search results when the circle list is scrolled down near its end,
 * by starting a LoadMoreTask with mode 0 on a background thread. It reads and sets paging state
 * held on SearchActivity. Its circleLoading flag keeps a second load from starting while one is
 * running.
 */
package com.example.veyra;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BackgroundThread;
import unnamed.LoadMoreTask;

public final class SearchActivity$onCreate$2 extends RecyclerView.OnScrollListener {
    public final SearchActivity activity;

    public SearchActivity$onCreate$2(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        // Only downward scrolls, with a positive dy, can trigger paging.
        if (dy <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        LinearLayoutManager lm = null;
        if (layoutManager instanceof LinearLayoutManager) {
            lm = (LinearLayoutManager) layoutManager;
        }
        if (lm == null) {
            return;
        }
        // With 20 items, loading starts once position 17 is the last one visible, and only for a
        // non-empty query whose first page is already loaded.
        if (lm.findLastVisibleItemPosition() >= this.activity.circleAdapter.items.size() - 3
                && this.activity.circleHasMore
                && !this.activity.circleLoading
                && !this.activity.currentQuery.isEmpty()
                && this.activity.circleLoaded) {
            this.activity.circleLoading = true;
            int nextPage = this.activity.circlePage + 1;
            BackgroundThread.start(31, null,
                    new LoadMoreTask(this.activity, nextPage, 0));
        }
    }
}
