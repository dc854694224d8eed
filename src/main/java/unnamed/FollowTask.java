package unnamed;

import com.example.veyra.UserPostsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Kind 3: follows or unfollows a circle row of UserPostsActivity (the opposite of followed) and
 * hands the answer to ResponseHandler type 8 on the UI thread.
 */
public final class FollowTask implements Function0 {
    public final JSONObject circle;
    public final boolean followed;
    public final String token;
    public final UserPostsActivity activity;
    public final int position;
    public final int kind;

    public FollowTask(JSONObject circle, boolean followed, String token, UserPostsActivity activity, int position, int kind) {
        this.circle = circle;
        this.followed = followed;
        this.token = token;
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ApiResponse response = VeyraApi.setCircleFollow(this.circle.optInt("id", 0), this.token, !this.followed);
        this.activity.runOnUiThread(new ResponseHandler(response, this.circle, this.activity, this.position, 8));
        return Unit.INSTANCE;
    }
}
