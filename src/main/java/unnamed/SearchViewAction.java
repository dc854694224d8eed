/*
 * Action 0 calls SearchView.b2i, 1 calls Wec, 2 shows the view, and any other value requests focus
 * and the keyboard if needed, all on the thread that runs it.
 */
package unnamed;

import com.google.android.material.search.SearchView;

/**
 * Runs one of several SearchView actions, selected by {@code action}.
 */
public final class SearchViewAction implements Runnable {
    public final int action;
    public final SearchView view;

    public SearchViewAction(SearchView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: SearchView.b2i(view); break;
            case 1: SearchView.Wec(view); break;
            case 2: view.show(); break;
            default: view.requestFocusAndShowKeyboardIfNeeded(); break;
        }
    }
}
