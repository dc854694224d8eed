package com.example.veyra;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;


public final class PostTiebaAdapter$onAttachedToRecyclerView$1 extends RecyclerView.OnScrollListener {
    public final PostTiebaAdapter adapter;

    public PostTiebaAdapter$onAttachedToRecyclerView$1(PostTiebaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        boolean wasScrolling = this.adapter.isScrolling;
        // isScrolling is true only in state 2, the fling state. Dragging still loads images at
        // full size.
        this.adapter.isScrolling = newState == 2;
        // Once a fling ends, reload the visible rows' images at full size.
        if (wasScrolling && !this.adapter.isScrolling) {
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            LinearLayoutManager llm = lm instanceof LinearLayoutManager ? (LinearLayoutManager) lm : null;
            if (llm != null) {
                int first = llm.findFirstVisibleItemPosition();
                int last = llm.findLastVisibleItemPosition();
                // Only a LinearLayoutManager is handled. The visible range is checked against the
                // item count before notifying.
                if (first >= 0 && last >= first && last < this.adapter.getItemCount()) {
                    this.adapter.notifyItemRangeChanged(first, (last - first) + 1, this.adapter.partialPayload);
                }
            }
        }
    }
}
