/*
 * Caps a ScrollView's height at a share of the screen height once it has been laid out.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

// One-shot OnGlobalLayoutListener: after layout, cap ScrollView height at 45 % of screen.

public final class ScrollHeightLimiter implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ScrollView scrollView;
    public final AppCompatActivity activity;

    public ScrollHeightLimiter(ScrollView scrollView, AppCompatActivity activity) {
        this.scrollView = scrollView;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that the resize below, which starts another layout pass, does not call
        // back into this listener.
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // For example, a 2000-pixel-high screen gives a cap of 900 pixels.
        int maxHeight = (int) (metrics.heightPixels * 0.45f);
        // Only taller views are shrunk; a shorter one keeps its own height.
        if (scrollView.getHeight() > maxHeight) {
            ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
            layoutParams.height = maxHeight;
            scrollView.setLayoutParams(layoutParams);
        }
    }
}
