/*
 * Scrolls a PostDetailActivity again and again so a view lands at its top. It re-posts itself on
 * the detail scroll view every 100 ms until the computed position repeats or the attempt limit is
 * reached. The three IntHolder counters carry state from one run to the next.
 */
package unnamed;

import android.view.View;

import com.example.veyra.PostDetailActivity;

public final class ScrollSettleChecker implements Runnable {
    public final PostDetailActivity activity;
    public final IntHolder attempts;
    public final IntHolder current;
    public final int scrollY;
    public final IntHolder previous;
    public final View view;

    public ScrollSettleChecker(IntHolder intRef, IntHolder intRef2, IntHolder intRef3, PostDetailActivity postDetailActivity, View view, int i) {
        this.previous = intRef;
        this.current = intRef2;
        this.attempts = intRef3;
        this.activity = postDetailActivity;
        this.view = view;
        this.scrollY = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int scrollToViewTop = PostDetailActivity.scrollToViewTop(this.activity, this.view, this.scrollY);
        IntHolder intRef = this.current;
        IntHolder intRef2 = this.previous;
        // previous counts repeated results: the same value as last time adds one, and any change
        // resets it to 0. Three equal results in a row, for example 340, 340, 340, bring it to 2
        // and end the loop.
        intRef2.value = scrollToViewTop == intRef.value ? intRef2.value + 1 : 0;
        intRef.value = scrollToViewTop;
        if (intRef2.value >= 2) {
            return;
        }
        IntHolder intRef3 = this.attempts;
        int i = intRef3.value + 1;
        intRef3.value = i;
        // attempts grows once per unsettled run and ends the loop at 20, even if the position
        // never settles.
        if (i >= 20) {
            return;
        }
        View view = this.activity.detailScrollView;
        // An unset detailScrollView throws the uninitialized-property exception instead of
        // stopping quietly.
        if (view != null) {
            view.postDelayed(this, 100L);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("detailScroll");
            throw null;
        }
    }
}
