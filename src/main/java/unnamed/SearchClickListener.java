package unnamed;

import android.view.View;
import android.widget.EditText;

import com.example.veyra.SearchActivity;

/**
 * Mode 0 closes the screen, 1 clears and refocuses the input, 2 and 3 open the circle and post
 * tabs; 4 or any other value opens the user tab.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity searchActivity, int i) {
        this.mode = i;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        SearchActivity search = this.activity;
        switch (mode) {
            case 0: {
                int i = SearchActivity.ZERO;
                search.finish();
                return;
            }
            case 1: {
                EditText editText = search.searchInput;
                if (editText != null) {
                    editText.getText().clear();
                    // The field is read again after clearing, and each read has its own null
                    // check.
                    EditText editText2 = search.searchInput;
                    if (editText2 != null) {
                        editText2.requestFocus();
                        return;
                    } else {
                        iOg.vr("searchInput");
                        // If iOg.vr returns, throw null raises a NullPointerException.
                        throw null;
                    }
                } else {
                    iOg.vr("searchInput");
                    throw null;
                }
            }
            case 2: {
                int i2 = SearchActivity.ZERO;
                search.selectTab(SearchType.CIRCLE);
                return;
            }
            case 3: {
                int i3 = SearchActivity.ZERO;
                search.selectTab(SearchType.POST);
                return;
            }
            default: {
                int i4 = SearchActivity.ZERO;
                search.selectTab(SearchType.USER);
            }
        }
    }
}
