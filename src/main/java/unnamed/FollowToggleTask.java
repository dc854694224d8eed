/*
 * Applies the outcome of a toggle request to PostDetailActivity when run. For the favorite,
 * dislike and like modes, a failed response sets the flag opposite to the requested state and
 * moves the count one step back, refreshes that widget, and shows the server message. On success
 * these modes do nothing. The follow mode instead applies the requested state only on success and
 * shows a toast in both cases.
 */
package unnamed;

import android.widget.Toast;

import com.example.veyra.PostDetailActivity;

/**
 * Applies an API result to PostDetailActivity. Mode 0 handles favorites, 1 handles follows, 3
 * handles dislikes, and any other value handles likes.
 */
public final class FollowToggleTask implements Runnable {
    public final int mode;
    public final PostDetailActivity activity;
    /**
     * Requested state: true means the item was being turned on, that is, favorited, followed,
     * disliked or liked.
     */
    public final boolean follow;
    public final ApiResponse result;

    public FollowToggleTask(int mode, ApiResponse apiResponse, PostDetailActivity postDetailActivity, boolean state) {
        this.mode = mode;
        this.result = apiResponse;
        this.activity = postDetailActivity;
        this.follow = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentMode = this.mode;
        final boolean flag = this.follow;
        final PostDetailActivity postDetailActivity = this.activity;
        final ApiResponse apiResponse = this.result;
        switch (currentMode) {
            case 0: {
                if (!apiResponse.isSuccess()) {
                    postDetailActivity.isFavorited = !flag;
                    int favoriteCount = postDetailActivity.favoriteCount;
                    // Example: a failed favorite with flag true and count 0 would drop to -1, so
                    // it is clamped at 0; a failed unfavorite adds one back.
                    if (flag) {
                        if (--favoriteCount < 0) {
                            favoriteCount = 0;
                        }
                    } else {
                        favoriteCount++;
                    }
                    postDetailActivity.favoriteCount = favoriteCount;
                    postDetailActivity.updateFavoriteUi();
                    Toast.makeText(postDetailActivity, apiResponse.message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1:
                // Reset to false before the result is checked, so it is cleared on success and on
                // failure.
                postDetailActivity.isVoicePlaying = false;
                if (apiResponse.isSuccess()) {
                    // Only a successful response changes isFollowed; on failure the flag stays as
                    // it was and just the message is shown.
                    postDetailActivity.isFollowed = flag;
                    postDetailActivity.updateFollowButton();
                    // The toast text depends on whether the request followed or unfollowed.
                    Toast.makeText(postDetailActivity, flag ? "已关注" : "已取消关注", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(postDetailActivity, apiResponse.message, Toast.LENGTH_SHORT).show();
                return;
            case 3:
                // Like the like revert below: a refused dislike toggle is undone.
                if (!apiResponse.isSuccess()) {
                    postDetailActivity.isDisliked = !flag;
                    // Math.max keeps the count at 0 or above, as the favorite branch does; with
                    // dislikeCount 0 and flag true it stays 0.
                    postDetailActivity.dislikeCount = Math.max(0, flag ? postDetailActivity.dislikeCount - 1 : postDetailActivity.dislikeCount + 1);
                    postDetailActivity.updateDislikeUi();
                    Toast.makeText(postDetailActivity, apiResponse.message, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                if (!apiResponse.isSuccess()) {
                    postDetailActivity.isLiked = !flag;
                    // flag true subtracts one and false adds one; there is no lower bound here.
                    postDetailActivity.likeCount = flag ? postDetailActivity.likeCount - 1 : postDetailActivity.likeCount + 1;
                    postDetailActivity.updateLikeUi();
                    Toast.makeText(postDetailActivity, apiResponse.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }

    /**
     * Shortcut constructor that fixes mode to 1, so run takes the follow branch.
     */
    public FollowToggleTask(PostDetailActivity postDetailActivity, ApiResponse apiResponse, boolean state) {
        this.mode = 1;
        this.activity = postDetailActivity;
        this.result = apiResponse;
        this.follow = state;
    }
}
