package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.example.veyra.ZoomableImageView;

/**
 * Touch handling of a ZoomableImageView: taps and double taps go to the gesture detector, two
 * fingers pinch-zoom about their midpoint, one finger pans a zoomed image. While zoomed or pinching,
 * the parent (the gallery pager) may not take the gesture.
 */
public final class ZoomTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;
    public final ZoomableImageView view;

    public ZoomTouchListener(GestureDetector detector, ZoomableImageView view) {
        this.detector = detector;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ZoomableImageView view = this.view;
        this.detector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.focusPoint.set(event.getX(), event.getY());
                view.hasGesture = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    // Finger distance per unit of zoom at the start of the pinch.
                    view.pivotScale = ZoomableImageView.pointerDistance(event) / view.zoomFactor;
                    view.hasGesture = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && view.hasGesture && view.pivotScale > 0.0f) {
                    view.zoomAt((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f,
                            ZoomableImageView.pointerDistance(event) / view.pivotScale);
                } else if (!view.hasGesture && view.zoomFactor > 1.0f) {
                    view.translateX += event.getX() - view.focusPoint.x;
                    view.translateY += event.getY() - view.focusPoint.y;
                    view.applyMatrix();
                }
                view.focusPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.hasGesture = false;
                break;
        }
        ViewParent parent = v.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(view.zoomFactor > 1.0f || view.hasGesture);
        }
        return true;
    }
}
