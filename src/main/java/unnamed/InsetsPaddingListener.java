/*
 * Turns window insets into padding on two views, so content clears the status bar at the top and
 * the keyboard or navigation bar at the bottom. The view that receives the insets gets top padding
 * only. The separate bottom view keeps its own left, top and right padding and gets a computed
 * bottom value. Each dispatch recomputes both paddings from the current insets. No state is kept
 * beyond the three constructor values.
 */
package unnamed;

import android.view.View;

public final class InsetsPaddingListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public final int mode;
    public final View bottomView;
    public final int extraPadding;

    public InsetsPaddingListener(View inputBox, int bottomPadding, int mode) {
        this.mode = mode;
        this.bottomView = inputBox;
        this.extraPadding = bottomPadding;
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets) {
        androidx.core.graphics.Insets systemInsets = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
        androidx.core.graphics.Insets imeInsets = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.ime());
        if (this.mode == 0) {
            // Resets the receiving view's left, right and bottom padding to 0 and sets its top
            // padding to the system-bar inset.
            v.setPadding(0, systemInsets.top, 0, 0);
            // The larger of the keyboard and system-bar bottom insets wins, so the box sits above
            // whichever is taller; e.g. keyboard 800, nav bar 48, extraPadding 16 gives 816.
            this.bottomView.setPadding(this.bottomView.getPaddingLeft(), this.bottomView.getPaddingTop(), this.bottomView.getPaddingRight(), Math.max(imeInsets.bottom, systemInsets.bottom) + this.extraPadding);
        } else {
            v.setPadding(0, systemInsets.top, 0, 0);
            this.bottomView.setPadding(this.bottomView.getPaddingLeft(), this.bottomView.getPaddingTop(), this.bottomView.getPaddingRight(), Math.max(imeInsets.bottom, systemInsets.bottom) + this.extraPadding);
        }
        // The insets are returned unchanged rather than consumed.
        return insets;
    }
}
