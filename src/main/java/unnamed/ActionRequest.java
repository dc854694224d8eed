package unnamed;

import com.example.veyra.PostDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Post-detail requests that need the token, run off the main thread; kind picks the request:
 * 0 the viewer's relation to the author (follow/DM buttons), 1 favourite toggle, 3 record a share,
 * 4 delete the post. Each result goes back to the screen on the UI thread.
 */
public final class ActionRequest implements Function0 {
    public final PostDetailActivity activity;
    public final String token;
    public final int kind;

    public ActionRequest(PostDetailActivity activity, String token, int kind) {
        this.activity = activity;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            PostDetailActivity activity = this.activity;
            switch (this.kind) {
                case 0: {
                    ApiResponse relation = VeyraApi.getUserRelation(activity.authorId, this.token);
                    activity.runOnUiThread(new ResultUiTask(activity, relation, 4));
                    break;
                }
                case 1: {
                    JSONObject body = new JSONObject().put("post_id", activity.postId).put("favorite", !activity.isFavorited);
                    ApiResponse favorite = VeyraApi.postJson("/api/favorite", this.token, body);
                    activity.runOnUiThread(new ResultUiTask(activity, favorite, 12));
                    break;
                }
                case 3: {
                    ApiResponse share = VeyraApi.postJson("/api/posts/" + activity.postId + "/share", this.token, new JSONObject());
                    if (share.isSuccess() && share.data != null) {
                        activity.runOnUiThread(new ViewTask(activity, share.data.optInt("share_count", 0), 1));
                    }
                    break;
                }
                default: {
                    ApiResponse deleted = VeyraApi.deletePost(activity.postId, this.token);
                    activity.runOnUiThread(new ResultUiTask(activity, deleted, 1));
                    break;
                }
            }
            return Unit.INSTANCE;
        } catch (org.json.JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
