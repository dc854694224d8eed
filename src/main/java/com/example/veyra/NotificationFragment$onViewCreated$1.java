/*
 * Scroll listener that asks NotificationFragment for the next page as the user nears the end of
 * the list. It reads the fragment's loading flag, page, totalCount and adapter size directly, then
 * calls loadNotifications(false).
 */
package com.example.veyra;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class NotificationFragment$onViewCreated$1 extends RecyclerView.OnScrollListener {
    public final NotificationFragment fragment;

    public NotificationFragment$onViewCreated$1(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        NotificationFragment notificationFragment = this.fragment;
        NotificationAdapter notificationAdapter = notificationFragment.adapter;
        // Pages hold 20 items; load the next one when within three items of the end.
        if (!notificationFragment.loading && notificationAdapter.items.size() != 0 && notificationFragment.page * 20 < notificationFragment.totalCount) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // It acts only with a LinearLayoutManager. For example, page 2 with 45 total passes
            // (40 < 45), and with 20 items a last visible position of 17 or more triggers the
            // load.
            if ((layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null) != null && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= notificationAdapter.items.size() - 3) {
                notificationFragment.loadNotifications(false);
            }
        }
    }
}
