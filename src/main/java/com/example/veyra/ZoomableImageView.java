/*
 * Shows its drawable fitted inside the view and lets gestures zoom it from 1x to 4x and pan it, by
 * building the image matrix by hand. The zoom and pan state is zoomFactor, which multiplies the
 * fit scale, and translateX and translateY, which offset the image from its centred position.
 * zoomAt changes the zoom while keeping the image point under the focus fixed, then calls
 * applyMatrix. applyMatrix clamps the pan so the image edges cannot move inside the view, and
 * writes the matrix. Loading a new drawable resets zoom and pan, and a size change re-applies the
 * matrix.
 */
package com.example.veyra;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.functions.Function0;

import unnamed.AppUtils;
import unnamed.DelayedReset;
import kotlin.Unit;
import unnamed.ZoomGestureListener;
import unnamed.ZoomTouchListener;

public final class ZoomableImageView extends AppCompatImageView {
    /**
     * Reused for every update; it is reset before being rebuilt each time.
     */
    public final Matrix drawMatrix = new Matrix();

    public float minScale;
    public float maxScale;
    public float pivotScale = 1.0f;
    public final PointF focusPoint = new PointF();
    public boolean hasGesture;
    @Nullable
    public Function0 singleTapListener;
    public float zoomFactor = 1.0f;
    /**
     * Pan offsets in view pixels, relative to the centred position of the scaled image.
     */
    public float translateX;
    public float translateY;

    public ZoomableImageView(Context context) {
        super(context);
        // MATRIX scale type is required for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        // Both gesture handlers get this view so they can drive its zoom and pan.
        final GestureDetector detector = new GestureDetector(context, new ZoomGestureListener(this));
        setOnTouchListener(new ZoomTouchListener(detector, this));
    }

    private static final void refitImageLambda(ZoomableImageView view) {
        view.applyMatrix();
    }

    public static void refitImage(ZoomableImageView view) {
        refitImageLambda(view);
    }

    public final void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            float intrinsicW = (float) drawable.getIntrinsicWidth();
            float intrinsicH = (float) drawable.getIntrinsicHeight();
            // Skips the update before layout or for drawables without intrinsic size, leaving the
            // previous matrix in place.
            if (intrinsicW <= 0.0f || intrinsicH <= 0.0f || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            float baseScale = fitScale();
            float scaledW = (intrinsicW * baseScale) * this.zoomFactor;
            float scaledH = (intrinsicH * baseScale) * this.zoomFactor;
            // If the scaled image fits, the pan is zeroed to centre it; otherwise the pan is
            // limited to half the overflow. For example, a 1000 px view and a 1600 px image allow
            // -300 to 300, so the left edge stays between -600 and 0.
            this.translateX = scaledW <= ((float) getWidth()) ? 0.0f : AppUtils.clampFloat(this.translateX, -((scaledW - ((float) getWidth())) / 2.0f), (scaledW - ((float) getWidth())) / 2.0f);
            this.translateY = scaledH <= ((float) getHeight()) ? 0.0f : AppUtils.clampFloat(this.translateY, -((scaledH - ((float) getHeight())) / 2.0f), (scaledH - ((float) getHeight())) / 2.0f);
            float finalScale = baseScale * this.zoomFactor;
            this.drawMatrix.reset();
            this.drawMatrix.postScale(finalScale, finalScale);
            // Scales about the origin, then shifts so the image is centred plus the pan offset.
            this.drawMatrix.postTranslate((((float) getWidth()) - scaledW) / 2.0f + this.translateX, (((float) getHeight()) - scaledH) / 2.0f + this.translateY);
            setImageMatrix(this.drawMatrix);
        }
    }

    /**
     * Needs at least two active pointers and measures between pointer indexes 0 and 1.
     */
    public static final float pointerDistance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((double) ((dx * dx) + (dy * dy)));
    }

    public final void zoomAt(float focusX, float focusY, float targetZoom) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float intrinsicW = (float) drawable.getIntrinsicWidth();
        float intrinsicH = (float) drawable.getIntrinsicHeight();
        float baseScale = fitScale();
        // This is the current screen position of the image's left edge; contentTop below is the
        // top edge.
        float contentLeft = ((((float) getWidth()) - (intrinsicW * baseScale) * this.zoomFactor) / 2.0f) + this.translateX;
        float contentTop = ((((float) getHeight()) - (intrinsicH * baseScale) * this.zoomFactor) / 2.0f) + this.translateY;
        float oldScaleW = (intrinsicW * baseScale) * this.zoomFactor;
        float oldScaleH = (intrinsicH * baseScale) * this.zoomFactor;
        this.zoomFactor = AppUtils.clampFloat(targetZoom, 1.0f, 4.0f);
        float newScaleW = (intrinsicW * baseScale) * this.zoomFactor;
        float newScaleH = (intrinsicH * baseScale) * this.zoomFactor;
        // The focus is located as a fraction across the image, falling back to the centre when the
        // size is zero.
        float ratioX = oldScaleW > 0.0f ? (focusX - contentLeft) / oldScaleW : 0.5f;
        float ratioY = oldScaleH > 0.0f ? (focusY - contentTop) / oldScaleH : 0.5f;
        // Picks the pan that puts the same image fraction back under the focus. For example, with
        // a 1000 px view and image, zooming from 1 to 2 at x 750 gives ratio 0.75, width 2000 and
        // translateX -250.
        this.translateX = (focusX - (ratioX * newScaleW)) - ((((float) getWidth()) - newScaleW) / 2.0f);
        this.translateY = (focusY - (ratioY * newScaleH)) - ((((float) getHeight()) - newScaleH) / 2.0f);
        // applyMatrix may still clamp this pan, so near the edges the focus point can drift.
        applyMatrix();
    }

    public final float fitScale() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return 1.0f;
        }
        float width = (float) drawable.getIntrinsicWidth();
        float height = (float) drawable.getIntrinsicHeight();
        if (width <= 0.0f || height <= 0.0f || getWidth() == 0 || getHeight() == 0) {
            return 1.0f;
        }
        // Takes the smaller axis ratio so the whole image fits. For example, a 1080x1920 view and
        // a 2000x1000 image give 0.54.
        return Math.min(((float) getWidth()) / width, ((float) getHeight()) / height);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image starts unzoomed and centred.
        this.zoomFactor = 1.0f;
        this.translateX = 0.0f;
        this.translateY = 0.0f;
        // The DelayedReset is posted to run after this call returns, rather than inside
        // setImageDrawable.
        post(new DelayedReset(this, 3));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // fitScale depends on the view size, so the matrix must be rebuilt whenever the size
        // changes.
        applyMatrix();
    }

    @Nullable
    public final Function0<Unit> getOnSingleTap() {
        return this.singleTapListener;
    }

    public final void setOnSingleTap(@Nullable Function0<Unit> listener) {
        this.singleTapListener = listener;
    }
}
