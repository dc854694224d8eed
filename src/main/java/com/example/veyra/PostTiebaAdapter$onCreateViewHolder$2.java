package com.example.veyra;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the loading footer. Nothing is bound to it.
 */
public final class PostTiebaAdapter$onCreateViewHolder$2 extends RecyclerView.ViewHolder {
    public PostTiebaAdapter$onCreateViewHolder$2(View view) {
        super(view);
    }
}
