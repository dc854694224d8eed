package unnamed;

import com.example.veyra.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/** Kind 1: follows or unfollows a user row of the search screen (the opposite of followed). */
public final class UserActionTask implements Function0 {
    public final JSONObject user;
    public final boolean followed;
    public final String token;
    public final SearchActivity activity;
    public final int position;
    public final int kind;

    public UserActionTask(JSONObject user, boolean followed, String token, SearchActivity activity, int position, int kind) {
        this.user = user;
        this.followed = followed;
        this.token = token;
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        boolean follow = !this.followed;
        ApiResponse response = VeyraApi.setUserFollow(this.user.optInt("id", 0), this.token, follow);
        this.activity.runOnUiThread(new ActivityActionTask(response, this.activity, this.position, follow));
        return Unit.INSTANCE;
    }
}
