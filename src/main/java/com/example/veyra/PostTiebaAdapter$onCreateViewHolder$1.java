package com.example.veyra;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the header row. It wraps headerView itself and is never bound.
 */
public final class PostTiebaAdapter$onCreateViewHolder$1 extends RecyclerView.ViewHolder {
    public PostTiebaAdapter$onCreateViewHolder$1(View view) {
        super(view);
    }
}
