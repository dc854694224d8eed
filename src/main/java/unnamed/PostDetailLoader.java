package unnamed;

import android.widget.TextView;

import com.example.veyra.PostDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Sends the dislike of a floor (kind 0) or a reply (kind 1) already shown on screen; VoteCountUpdater
 * undoes it if the server refuses.
 */
public final class PostDetailLoader implements Function0 {
    public final JSONObject item;
    public final boolean disliked;
    public final String token;
    public final PostDetailActivity activity;
    public final BooleanBox state;
    public final MutableInt count;
    public final TextView countView;
    public final int kind;

    public PostDetailLoader(JSONObject item, boolean disliked, String token, PostDetailActivity activity, BooleanBox state, MutableInt count, TextView countView, int kind) {
        this.item = item;
        this.disliked = disliked;
        this.token = token;
        this.activity = activity;
        this.state = state;
        this.count = count;
        this.countView = countView;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ApiResponse response = VeyraApi.setDislike(this.kind == 0 ? 2 : 3, this.item.optInt("id", 0), this.token, this.disliked);
        this.activity.runOnUiThread(new VoteCountUpdater(response, this.state, this.disliked, this.count, this.countView, this.activity, this.kind));
        return Unit.INSTANCE;
    }
}
