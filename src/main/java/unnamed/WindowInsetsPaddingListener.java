/*
 * Applies system-bar insets to several views each time window insets arrive. Saved padding records
 * get the top and bottom insets added. The floating nav bar's bottom margin becomes a base plus
 * the bottom inset, and the top bar's height becomes its base plus the top inset. One view's top
 * padding becomes the top inset plus 10 scaled by a factor. Base values live in fields, so
 * repeated passes recompute from them instead of accumulating, and the insets are returned
 * unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.example.veyra.FloatingNavBar;

import java.util.ArrayList;

public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final float paddingFactor;
    public final int bottomMarginBase;
    public final int topBarHeight;
    public final View paddingView;
    public final View topBar;
    public final FloatingNavBar navBar;
    public final ArrayList items;

    public WindowInsetsPaddingListener(ArrayList items, FloatingNavBar navBar, View topBar, int topBarHeight, View paddingView, float paddingFactor, int bottomMarginBase) {
        this.items = items;
        this.navBar = navBar;
        this.topBar = topBar;
        this.topBarHeight = topBarHeight;
        this.paddingView = paddingView;
        this.paddingFactor = paddingFactor;
        this.bottomMarginBase = bottomMarginBase;
    }

    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Checks.paramNotNull(view, "<unused var>");
        Checks.paramNotNull(windowInsetsCompat, "insets");
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        Checks.valueNotNull(insets, "getInsets(...)");
        ArrayList list = this.items;
        int size = list.size();
        int index = 0;
        while (index < size) {
            ViewPadding viewPadding = (ViewPadding) list.get(index);
            index++;
            // Adds the insets to each record's saved padding rather than the view's current
            // padding, so a second pass with the same insets gives the same result. For example, a
            // saved top of 8 with a 24 px top inset gives top padding 32.
            viewPadding.view.setPadding(viewPadding.left, viewPadding.top + insets.top, viewPadding.right, viewPadding.bottom + insets.bottom);
        }
        FloatingNavBar floatingNavBar = this.navBar;
        ViewGroup.LayoutParams layoutParams = floatingNavBar.getLayoutParams();
        // The margin is adjusted only when the nav bar's params are FrameLayout params; other
        // parent layouts leave it untouched.
        FrameLayout.LayoutParams navParams = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        if (navParams != null) {
            int i = navParams.bottomMargin;
            int i2 = this.bottomMarginBase;
            int i3 = insets.bottom;
            // Reassigns only when the value differs, so an unchanged inset pass triggers no layout
            // update. For example, base 16 with a bottom inset of 48 gives a margin of 64.
            if (i != i2 + i3) {
                navParams.bottomMargin = i2 + i3;
                floatingNavBar.setLayoutParams(navParams);
            }
        }
        View topBarView = this.topBar;
        // The height grows by the top inset, so base 56 plus 24 gives 80. The check skips the
        // relayout when the height is already correct.
        if (topBarView.getLayoutParams().height != this.topBarHeight + insets.top) {
            ViewGroup.LayoutParams topParams = topBarView.getLayoutParams();
            topParams.height = this.topBarHeight + insets.top;
            topBarView.setLayoutParams(topParams);
            topBarView.requestLayout();
        }
        View paddingTarget = this.paddingView;
        // paddingFactor scales the 10, so a factor of 2.0 gives 20 plus the top inset. Left, right
        // and bottom padding are read back and kept as they are.
        paddingTarget.setPadding(paddingTarget.getPaddingLeft(), insets.top + ((int) (10 * this.paddingFactor)), paddingTarget.getPaddingRight(), paddingTarget.getPaddingBottom());
        return windowInsetsCompat;
    }
}
