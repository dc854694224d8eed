/*
 * Loads the next page of post search results when the post list is scrolled down near its end, by
 * starting a LoadMoreTask with mode 1 on a background thread. It reads and sets paging state held
 * on SearchActivity. Its postLoading flag keeps a second load from starting while one is running.
 */
package com.example.veyra;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BackgroundThread;
import unnamed.LoadMoreTask;

public final class SearchActivity$onCreate$3 extends RecyclerView.OnScrollListener {
    public final SearchActivity activity;

    public SearchActivity$onCreate$3(SearchActivity searchActivity) {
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
        // The threshold uses the adapter's item count: with 12 posts, loading starts once position
        // 9 is visible, and only for a non-empty query whose first page has loaded.
        if (lm.findLastVisibleItemPosition() >= this.activity.postAdapter.getItemCount() - 3
                && this.activity.postHasMore
                && !this.activity.postLoading
                && !this.activity.currentQuery.isEmpty()
                && this.activity.postLoaded) {
            this.activity.postLoading = true;
            int nextPage = this.activity.postPage + 1;
            BackgroundThread.start(31, null,
                    new LoadMoreTask(this.activity, nextPage, 1));
        }
    }
}
