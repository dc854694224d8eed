/*
 * Routes a click to one of three static SearchView handlers chosen by type: 0 calls thp, 1 calls
 * Onr, and any other value calls Ipw, each given the SearchView and the clicked view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final int type;
    public final SearchView searchView;

    public SearchViewClickListener(SearchView searchView, int i) {
        this.type = i;
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SearchView.thp(this.searchView, view);
                break;
            case 1:
                SearchView.Onr(this.searchView, view);
                break;
            default:
                SearchView.Ipw(this.searchView, view);
                break;
        }
    }
}
