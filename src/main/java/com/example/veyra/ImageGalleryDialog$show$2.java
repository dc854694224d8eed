package com.example.veyra;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import unnamed.ImageGalleryHelper;

/**
 * Keeps the gallery's "n/total" counter on the shown page.
 */
public final class ImageGalleryDialog$show$2 extends ViewPager2.OnPageChangeCallback {
    public final TextView counter;
    public final ImageGalleryHelper helper;

    public ImageGalleryDialog$show$2(TextView counter, ImageGalleryHelper helper) {
        this.counter = counter;
        this.helper = helper;
    }

    @Override
    public final void onPageSelected(int position) {
        this.counter.setText((position + 1) + "/" + this.helper.images.size());
    }
}
