package unnamed;

import android.view.View;

import com.example.veyra.SearchActivity;

import org.json.JSONObject;

/** Follow button of a user row in search: hands the user, row and current state to the adapter's followListener. */
public final class FollowClickListener implements View.OnClickListener {
    public final SearchActivity.UserSearchAdapter adapter;
    public final JSONObject user;
    public final int position;
    public final boolean followed;

    public FollowClickListener(SearchActivity.UserSearchAdapter adapter, JSONObject user, int position, boolean followed) {
        this.adapter = adapter;
        this.user = user;
        this.position = position;
        this.followed = followed;
    }

    @Override
    public final void onClick(View view) {
        SearchRequestCallback listener = this.adapter.followListener;
        if (listener != null) {
            listener.invoke(this.user, this.position, this.followed);
        }
    }
}
