/*
 * Click handler for the search screen, with the mode choosing the action. The first constructor
 * keeps the SearchActivity for the screen modes. The second keeps a user row's holder, JSON and
 * display name, which only mode 8 uses. Each constructor leaves the other side null, so pairing a
 * mode with the wrong constructor throws NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.veyra.SearchActivity;
import com.example.veyra.UserActivity;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

/**
 * Mode 0 closes the screen, 1 clears and refocuses the input, 2 and 3 open the circle and post
 * tabs; 4 or any other value opens the user tab. Mode 8 opens the profile of a user row.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchActivity activity;
    public final SearchActivity.UserSearchAdapter.VH holder;
    public final JSONObject user;
    public final String name;

    public SearchClickListener(SearchActivity searchActivity, int i) {
        this.mode = i;
        this.activity = searchActivity;
        this.holder = null;
        this.user = null;
        this.name = null;
    }

    public SearchClickListener(int i, SearchActivity.UserSearchAdapter.VH holder, JSONObject user, String name) {
        this.mode = i;
        this.activity = null;
        this.holder = holder;
        this.user = user;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        // This is null for listeners built with the row constructor; only mode 8 runs without
        // reading it.
        SearchActivity search = this.activity;
        switch (mode) {
            case 0: {
                int i = SearchActivity.ZERO;
                search.finish();
                return;
            }
            case 1: {
                // The lateinit input is read twice, once to clear and once to focus, and each read
                // throws if it was never assigned.
                EditText editText = search.searchInput;
                if (editText != null) {
                    editText.getText().clear();
                    EditText editText2 = search.searchInput;
                    if (editText2 != null) {
                        editText2.requestFocus();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("searchInput");
                        // If Intrinsics.throwUninitializedPropertyAccessException returns, throw
                        // null raises a NullPointerException.
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("searchInput");
                    throw null;
                }
            }
            case 2: {
                search.switchTab(SearchType.CIRCLE);
                return;
            }
            case 3: {
                search.switchTab(SearchType.POST);
                return;
            }
            case 8: {
                View row = this.holder.itemView;
                // The profile opens from the row view's context. user_id falls back to 0 and
                // avatar to an empty string when the JSON lacks them, and nickname comes from the
                // stored name, not the JSON.
                row.getContext().startActivity(new Intent(row.getContext(), UserActivity.class)
                        .putExtra("user_id", this.user.optInt("id", 0))
                        .putExtra("nickname", this.name)
                        .putExtra("avatar", this.user.optString("avatar", "")));
                return;
            }
            default: {
                search.switchTab(SearchType.USER);
            }
        }
    }
}
