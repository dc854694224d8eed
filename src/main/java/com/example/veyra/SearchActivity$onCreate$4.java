/*
 * Loads the next page of user search results when the user list is scrolled down near its end, by
 * starting an ApiActionTask with the next page number and the stored token. Each precondition is a
 * separate early return. Paging also needs a non-blank login token, unlike the circle and post
 * lists. The userLoading flag on SearchActivity stops overlapping loads.
 */
package com.example.veyra;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ApiActionTask;
import unnamed.AppUtils;
import unnamed.BackgroundThread;
import unnamed.StringUtils;

public final class SearchActivity$onCreate$4 extends RecyclerView.OnScrollListener {
    public final SearchActivity activity;

    public SearchActivity$onCreate$4(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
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
        // With 10 users, paging begins once position 7 is the last one visible.
        if (lm.findLastVisibleItemPosition() < this.activity.userAdapter.items.size() - 3) {
            return;
        }
        if (!this.activity.userHasMore) {
            return;
        }
        if (this.activity.userLoading) {
            return;
        }
        if (this.activity.currentQuery.isEmpty()) {
            return;
        }
        if (!this.activity.userLoaded) {
            return;
        }
        // A missing or blank token stops paging silently, while searchUsers shows a login prompt
        // in that case.
        SharedPreferences prefs = AppUtils.prefs;
        String token = prefs.getString("token", null);
        if (token == null) {
            return;
        }
        if (StringUtils.isBlank(token)) {
            return;
        }
        // This is set before the task starts so that later scroll events see a load already in
        // progress.
        this.activity.userLoading = true;
        int nextPage = this.activity.userPage + 1;
        BackgroundThread.start(31, null,
                new ApiActionTask(this.activity, nextPage, token, 6));
    }
}
