package unnamed;

import com.example.veyra.PostDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Sets or clears a post's "top" or "essence" flag (POST /api/posts/{id}/{flag} {value}); the result
 * goes to ActivityActionTask with which (0 top, 1 essence) and the value asked for.
 */
public final class PostFlagTask implements Function0 {
    public final PostDetailActivity activity;
    public final String flag;
    public final boolean value;
    public final String token;
    public final int which;

    public PostFlagTask(PostDetailActivity activity, String flag, boolean value, String token, int which) {
        this.activity = activity;
        this.flag = flag;
        this.value = value;
        this.token = token;
        this.which = which;
    }

    @Override
    public final Object invoke() {
        try {
            ApiResponse response = VeyraApi.postJson("/api/posts/" + this.activity.postId + "/" + this.flag, this.token, new JSONObject().put("value", this.value));
            this.activity.runOnUiThread(new ActivityActionTask(this.which, response, this.activity, this.value));
            return Unit.INSTANCE;
        } catch (org.json.JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
