/*
 * Hosts the notification list. onViewCreated wires a vertical RecyclerView to a
 * NotificationAdapter, adds a paging scroll listener and a tappable status text, then starts the
 * first load. loadNotifications reads the saved token, picks the page, sets loading and bumps
 * requestSeq before handing the work to a NotificationTask on a new thread. loading, page and
 * totalCount are public and are read by the scroll listener to decide when to page.
 */
package com.example.veyra;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import kotlin.concurrent.ThreadsKt;
import unnamed.NotificationTask;
import unnamed.StringUtils;
import unnamed.ActionClickListener2;
import unnamed.UiActionHandler;
import unnamed.AppUtils;

public final class NotificationFragment extends Fragment {
    public boolean loading;
    public TextView statusText;
    public int totalCount;
    public RecyclerView notifyList;
    public final NotificationAdapter adapter = new NotificationAdapter();
    /**
     * Starts at 1 to match the first request; the scroll listener compares page * 20 with
     * totalCount.
     */
    public int page = 1;
    /**
     * Goes up by one on every request, and the new value is passed to that request's task.
     */
    public int requestSeq = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_notification, viewGroup, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.notifyList = (RecyclerView) view.findViewById(R.id.notifyList);
        this.statusText = (TextView) view.findViewById(R.id.notifyStatusText);
        RecyclerView recyclerView = this.notifyList;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView recyclerView2 = this.notifyList;
        recyclerView2.setAdapter(this.adapter);
        recyclerView = this.notifyList;
        recyclerView.addOnScrollListener(new NotificationFragment$onViewCreated$1(this));
        this.adapter.onLoadMore = new UiActionHandler(this, 3);
        TextView textView = this.statusText;
        textView.setOnClickListener(new ActionClickListener2(this, 7));
        loadNotifications(true);
    }

    /**
     * z true refreshes from page 1, while false asks for page + 1. Calls made while loading is set
     * do nothing, so repeated scroll events do not start a second request.
     */
    public final void loadNotifications(boolean z) {
        if (!this.loading) {
            SharedPreferences sharedPreferences = AppUtils.prefs;
            String string = sharedPreferences.getString("token", null);
            // A missing or blank token skips the request and shows the login prompt 请先登录 in place
            // of the list.
            if (string != null && !StringUtils.isBlank(string)) {
                int nextPage = z ? 1 : this.page + 1;
                this.loading = true;
                int i = this.requestSeq + 1;
                this.requestSeq = i;
                // The loading text 加载中… replaces the list only when refreshing an empty list; a
                // refresh with rows already present keeps them visible.
                if (z && this.adapter.items.size() == 0) {
                    TextView textView2 = this.statusText;
                    textView2.setVisibility(View.VISIBLE);
                    TextView textView = this.statusText;
                    textView.setText("加载中…");
                    RecyclerView recyclerView = this.notifyList;
                    recyclerView.setVisibility(View.GONE);
                }
                // ThreadsKt.thread starts a non-daemon thread at once, running the task with the
                // page, token, this fragment, the sequence number and the refresh flag.
                ThreadsKt.thread(true, false, null, null, -1, new NotificationTask(nextPage, string, this, i, z));
                return;
            }
            TextView textView3 = this.statusText;
            textView3.setVisibility(View.VISIBLE);
            TextView textView4 = this.statusText;
            textView4.setText("请先登录");
            RecyclerView recyclerView2 = this.notifyList;
            recyclerView2.setVisibility(View.GONE);
        }
    }
}
