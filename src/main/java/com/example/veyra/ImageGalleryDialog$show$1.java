package com.example.veyra;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import kotlin.Unit;

import unnamed.ImageGalleryHelper;

/**
 * Pages of the image gallery: one zoomable image per URL; a single tap closes the gallery.
 */
public final class ImageGalleryDialog$show$1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ImageGalleryHelper helper;

    public ImageGalleryDialog$show$1(ImageGalleryHelper helper) {
        this.helper = helper;
    }

    @Override
    public final int getItemCount() {
        return this.helper.images.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ZoomableImageView image = new ZoomableImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZoomableImageView image = (ZoomableImageView) holder.itemView;
        Glide.with(image).load((String) this.helper.images.get(position)).into(image);
        image.setOnSingleTap(() -> {
            if (this.helper.dialog != null) {
                this.helper.dialog.dismiss();
            }
            return Unit.INSTANCE;
        });
    }
}
