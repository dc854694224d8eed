/*
 * Reacts to scroll changes on one of two screens, chosen by kind. Kind 0 pages an
 * EarningsDetailActivity. When it is neither loading nor at the end and the scroll nears the
 * bottom, it marks loading and starts an ApiActionTask in the background with the token and
 * current page. Any other kind serves a PostDetailActivity: it loads visible images on every
 * scroll and flips the scroll-top button's arrow once the scroll passes half the view's height.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.veyra.EarningsDetailActivity;
import com.example.veyra.PostDetailActivity;
import com.lookingpet.www.sl.R;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AppCompatActivity host;
    public final int kind;

    public ScrollChangeListener(AppCompatActivity v, int i) {
        kind = i;
        host = v;
    }

    @Override
    public final void onScrollChanged() {
        switch (kind) {
            case 0:
                EarningsDetailActivity earningsDetailActivity = (EarningsDetailActivity) host;
                // Skipping while loading keeps repeated scroll events from starting overlapping
                // page requests, and endReached stops requests after the last page.
                if (!earningsDetailActivity.loading && !earningsDetailActivity.endReached) {
                    ViewGroup viewGroup = earningsDetailActivity.scrollView;
                    if (viewGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scroll");
                        throw null;
                    }
                    // Only the scroll view's first child is measured; with no child nothing is
                    // loaded.
                    View child = viewGroup.getChildAt(0);
                    if (child != null) {
                        ViewGroup viewGroup2 = earningsDetailActivity.scrollView;
                        if (viewGroup2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("scroll");
                            throw null;
                        }
                        int scrollY = viewGroup2.getScrollY();
                        ViewGroup viewGroup3 = earningsDetailActivity.scrollView;
                        if (viewGroup3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("scroll");
                            throw null;
                        }
                        int height = viewGroup3.getHeight();
                        // Load the next page once the bottom is within 80dp
                        if (scrollY + height >= child.getHeight() - earningsDetailActivity.dp(80)) {
                            String str = earningsDetailActivity.token;
                            // Without a token no request is made and loading stays false, so a
                            // later scroll event tries again.
                            if (str != null) {
                                // Set before the background task starts, so scroll events arriving
                                // while the page loads are ignored by the check above.
                                earningsDetailActivity.loading = true;
                                int i = earningsDetailActivity.page;
                                Intrinsics.runInBackground(31, null, new ApiActionTask(str, i, earningsDetailActivity));
                            }
                        }
                    }
                }
                break;
            default:
                PostDetailActivity postDetailActivity = (PostDetailActivity) host;
                PostDetailState state = PostDetailActivity.sharedHelper;
                // Visible images are loaded on every scroll event, even when there is no
                // scroll-top button.
                postDetailActivity.loadVisibleImages();
                if (postDetailActivity.scrollTopButton != null) {
                    View view = postDetailActivity.detailScrollView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("detailScroll");
                        throw null;
                    }
                    // With zero height every scroll position would meet the half-height threshold,
                    // so the arrow is only updated once the view has a measured height.
                    if (view.getHeight() > 0) {
                        View view2 = postDetailActivity.detailScrollView;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("detailScroll");
                            throw null;
                        }
                        float scrollY2 = view2.getScrollY();
                        View view3 = postDetailActivity.detailScrollView;
                        if (view3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("detailScroll");
                            throw null;
                        }
                        // Shown once scrolled at least half a view height; for a view 1200 pixels
                        // tall the switch happens at scrollY 600.
                        boolean shouldShow = scrollY2 >= ((float) view3.getHeight()) * 0.5f;
                        // Only a change of state touches the image, so the resource is not reset
                        // on every scroll event.
                        if (shouldShow != postDetailActivity.isDetailShown) {
                            postDetailActivity.isDetailShown = shouldShow;
                            ImageView imageView = postDetailActivity.scrollTopButton;
                            if (imageView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("scrollTopBtn");
                                throw null;
                            }
                            imageView.setImageResource(shouldShow ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
                            break;
                        }
                    }
                }
        }

    }
}
