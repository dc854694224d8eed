/*
 * Adapts a SearchView to two window-insets listener interfaces, the AndroidX one and Material's
 * internal one. Each callback is forwarded, together with the SearchView, to a static SearchView
 * method.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;

public final class SearchInsetsListener implements OnApplyWindowInsetsListener, ViewUtils.OnApplyWindowInsetsListener {

    public final SearchView searchView;

    public SearchInsetsListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return SearchView.Ieu(this.searchView, view, insets);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        // Material's variant also passes the view's initial padding, and it goes to tcd instead of
        // Ieu.
        return SearchView.tcd(this.searchView, view, insets, initialPadding);
    }
}
