/*
 * Gesture listener for a ZoomableImageView. A double tap toggles between the unzoomed state and a
 * 2.5x zoom at the tap point. A confirmed single tap runs the view's optional onSingleTap
 * callback.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.example.veyra.ZoomableImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomableImageView view;

    public ZoomGestureListener(ZoomableImageView zoomableImageView) {
        this.view = zoomableImageView;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        ZoomableImageView zoomableImageView = this.view;
        // Any zoom above 1 resets to 1 with zero translation, so a second double tap always
        // returns to unzoomed. At 1 or below, it zooms to 2.5 at the touch point.
        if (zoomableImageView.zoomFactor > 1.0f) {
            zoomableImageView.zoomFactor = 1.0f;
            zoomableImageView.translateX = 0.0f;
            zoomableImageView.translateY = 0.0f;
        } else {
            zoomableImageView.zoomAt(motionEvent.getX(), motionEvent.getY(), 2.5f);
        }
        // Runs after either branch, so the new zoom and translation reach the displayed image.
        zoomableImageView.applyMatrix();
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        Function0<Unit> onSingleTap = this.view.getOnSingleTap();
        if (onSingleTap != null) {
            onSingleTap.invoke();
        }
        // Returning true marks the tap as handled even when no callback is set.
        return true;
    }
}
