package unnamed;

import com.example.veyra.PostDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostDetailTask implements Function0 {

    public final int kind;
    public final PostDetailActivity activity;

    public final boolean enabled;

    public final String token;

    public PostDetailTask(PostDetailActivity postDetailActivity, boolean z, String str, int i) {
        this.kind = i;
        this.activity = postDetailActivity;
        this.enabled = z;
        this.token = str;
    }

    /**
     * Makes a blocking API call on the calling thread, then posts the result to the UI thread.
     * Kind 0 sets a like, kind 1 a dislike, and any other kind follows or unfollows the author.
     * enabled is passed through as the requested state.
     */
    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unitValue = Unit.INSTANCE;
        String str = this.token;
        boolean enabled = this.enabled;
        PostDetailActivity postDetailActivity = this.activity;
        switch (i) {
            case 0: {
                PostDetailHelper helper = PostDetailActivity.sharedHelper;
                VeyraApi api = VeyraApi.INSTANCE;
                ApiResponse response = VeyraApi.setLike(1, postDetailActivity.postId, str, enabled);
                postDetailActivity.runOnUiThread(new FollowToggleTask(0, response, postDetailActivity, enabled));
                return unitValue;
            }
            case 1: {
                PostDetailHelper helper = PostDetailActivity.sharedHelper;
                VeyraApi api = VeyraApi.INSTANCE;
                ApiResponse response = VeyraApi.setDislike(1, postDetailActivity.postId, str, enabled);
                postDetailActivity.runOnUiThread(new FollowToggleTask(2, response, postDetailActivity, enabled));
                return unitValue;
            }
            default: {
                PostDetailHelper helper = PostDetailActivity.sharedHelper;
                VeyraApi api = VeyraApi.INSTANCE;
                ApiResponse response = VeyraApi.setUserFollow(postDetailActivity.authorId, str, enabled);
                postDetailActivity.runOnUiThread(new FollowToggleTask(postDetailActivity, response, enabled));
                return unitValue;
            }
        }
    }
}
