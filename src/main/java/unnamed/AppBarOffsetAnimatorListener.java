/*
 * Relays each frame of a ValueAnimator to one of two static AppBarLayout handlers, passing along
 * the layout, the shape drawable and the animator. The mode is fixed at construction, so one
 * instance always drives the same handler.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Forwards animator updates to one of two AppBarLayout handlers, selected by mode.
 */
public final class AppBarOffsetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final AppBarLayout layout;
    public final MaterialShapeDrawable drawable;

    public AppBarOffsetAnimatorListener(AppBarLayout layout, MaterialShapeDrawable drawable, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Mode 0 picks Ipw; every other value, negative ones included, falls through to tim.
        switch (mode) {
            case 0:
                AppBarLayout.Ipw(layout, drawable, valueAnimator);
                return;
            default:
                AppBarLayout.tim(layout, drawable, valueAnimator);
                return;
        }
    }
}
