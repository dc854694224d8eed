/*
 * Forwards each frame of a ValueAnimator to one of two targets, chosen by the mode given at
 * construction. Mode 0 passes the frame to the scrim-close listener that DrawerLayoutUtils
 * supplies for the DrawerLayout container. Any other mode reads the animated value as a Float and
 * applies it as the corner radius of a ClippableRoundedCornerLayout container.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.navigation.DrawerLayoutUtils;

public final class BackProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final ViewGroup container;

    public BackProgressUpdateListener(ViewGroup viewGroup, int mode) {
        this.mode = mode;
        this.container = viewGroup;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int mode = this.mode;
        ViewGroup viewGroup = this.container;
        // The container must have the type its mode expects; a mismatched pairing fails with
        // ClassCastException on the first frame, not at construction.
        switch (mode) {
            case 0:
                DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener((DrawerLayout) viewGroup).onAnimationUpdate(valueAnimator);
                return;
            default:
                ((ClippableRoundedCornerLayout) viewGroup).updateCornerRadius((Float) valueAnimator.getAnimatedValue());
                return;
        }
    }
}
