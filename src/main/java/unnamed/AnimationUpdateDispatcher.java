/*
 * Forwards each frame of a ValueAnimator to one of two static handlers, chosen by an int fixed at
 * construction. It passes the animator along with the stored target and extra objects.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.internal.ExpandCollapseAnimationHelper;

public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object extra;
    public final int kind;
    public final Object target;

    public AnimationUpdateDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kind 0 treats target as the expand/collapse helper and extra as a Rect. Any other kind
        // treats them as a property-animator update listener and a View.
        switch (this.kind) {
            case 0:
                ExpandCollapseAnimationHelper.Ipw((ExpandCollapseAnimationHelper) this.target, (Rect) this.extra, valueAnimator);
                return;
            default:
                ViewPropertyAnimatorCompat.Ipw((ViewPropertyAnimatorUpdateListener) this.target, (View) this.extra, valueAnimator);
                return;
        }
    }
}
