/*
 * Scroll listener that starts a background load of older messages. It reads and sets the
 * activity's shared isLoading and hasMore flags. It asks the layout manager that onCreate gave the
 * list whether the first row is visible.
 */
package com.example.veyra;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoadMoreTask;

public final class AgentChatActivity$onCreate$2 extends RecyclerView.OnScrollListener {
    public final AgentChatActivity activity;
    public final LinearLayoutManager layoutManager;

    public AgentChatActivity$onCreate$2(AgentChatActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        // rv must not be null, although the method only uses the activity and layoutManager
        // fields.
        Intrinsics.checkNotNullParameter(rv, "rv");
        // scrolling up to the first item loads older messages
        if (dy < 0) {
            AgentChatActivity activity = this.activity;
            // All three must hold: no load is running, more pages exist, and row 0 is on screen.
            // With dy = -12 while row 0 shows and isLoading is false, a load starts.
            if (!activity.isLoading && activity.hasMore && layoutManager.findFirstVisibleItemPosition() == 0) {
                // The flag is set before the thread starts, so later scroll events fail the check
                // and cannot start a second load.
                activity.isLoading = true;
                ThreadsKt.thread(true, false, null, null, -1, new LoadMoreTask(activity, 0));
            }
        }
    }
}
