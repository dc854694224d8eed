/*
 * Runs after a like or dislike request returns; mode 0 handles dislike and any other mode handles
 * like. On failure it writes enable into the post JSON, moves the count by one, rebinds the row
 * and toasts the server message. On success it only sets PostDetailActivity.cacheEnabled.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.example.veyra.PostDetailActivity;
import com.example.veyra.PostTiebaAdapter;

import org.json.JSONObject;

public final class PostLikeTask implements Runnable {
    public final int mode;
    /**
     * Used only to show the failure toast.
     */
    public final Context context;
    public final PostTiebaAdapter.VH holder;
    public final JSONObject post;
    /**
     * The response is already complete when the task runs, and run reads only isSuccess and
     * message from it.
     */
    public final ApiResponse actionResult;
    public final boolean cancel;
    public final boolean enable;

    public PostLikeTask(ApiResponse apiResponse, JSONObject jSONObject, boolean enable, boolean cancel, PostTiebaAdapter postTiebaAdapter, PostTiebaAdapter.VH vh, Context context, int mode) {
        this.mode = mode;
        this.actionResult = apiResponse;
        this.post = jSONObject;
        this.enable = enable;
        this.cancel = cancel;
        this.holder = vh;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            switch (this.mode) {
                case 0: {
                    ApiResponse result = this.actionResult;
                    if (!result.isSuccess()) {
                        this.post.put("is_disliked", this.enable);
                        // cancel subtracts one and otherwise one is added. For example, a count of
                        // 5 becomes 4 or 6, and a missing count is read as 0.
                        this.post.put("dislike_count", this.post.optInt("dislike_count", 0) + (this.cancel ? -1 : 1));
                        // Reads the count back from the JSON, so the row shows exactly the value
                        // just stored.
                        PostTiebaAdapter.bindDislikeState(this.holder, this.enable, this.post.optInt("dislike_count", 0));
                        Toast.makeText(this.context, result.message, Toast.LENGTH_SHORT).show();
                    } else {
                        PostDetailActivity.cacheEnabled = true;
                    }
                    break;
                }
                default: {
                    ApiResponse result = this.actionResult;
                    if (!result.isSuccess()) {
                        this.post.put("is_liked", this.enable);
                        this.post.put("like_count", this.post.optInt("like_count", 0) + (this.cancel ? -1 : 1));
                        // Mirrors the dislike branch, using the like fields and binder.
                        PostTiebaAdapter.bindLikeState(this.holder, this.enable, this.post.optInt("like_count", 0));
                        Toast.makeText(this.context, result.message, Toast.LENGTH_SHORT).show();
                    } else {
                        PostDetailActivity.cacheEnabled = true;
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException, and this rethrows it unchanged
            // from run, which cannot declare it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
