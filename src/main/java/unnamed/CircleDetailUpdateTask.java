/*
 * Applies a circle network result to a CircleDetailActivity as a Runnable. The two constructors
 * take the same arguments in opposite order, and that order picks the mode: (activity, response)
 * sets mode 1 for a delete result, and (response, activity) sets mode 0 for a follow-state result.
 * On success, mode 0 stores the followed flag and refreshes the button, while mode 1 toasts and
 * reloads the posts. On failure, either mode toasts the response message.
 */
package unnamed;

import android.widget.Toast;

import com.example.veyra.CircleDetailActivity;

public final class CircleDetailUpdateTask implements Runnable {
    public final CircleDetailActivity activity;
    public final int mode;
    public final ApiResponse result;

    public CircleDetailUpdateTask(CircleDetailActivity circleDetailActivity, ApiResponse apiResponse) {
        this.mode = 1;
        this.activity = circleDetailActivity;
        this.result = apiResponse;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CircleDetailActivity circleDetailActivity = this.activity;
                ApiResponse apiResponse = this.result;
                if (apiResponse.isSuccess() && apiResponse.data != null) {
                    // A success response with no followed field is treated as not followed.
                    circleDetailActivity.isFollowed = apiResponse.data.optBoolean("followed", false);
                    circleDetailActivity.updateFollowButton();
                    return;
                } else {
                    Toast.makeText(circleDetailActivity, apiResponse.message, Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                CircleDetailActivity circleDetailActivity2 = this.activity;
                ApiResponse apiResponse2 = this.result;
                // Nothing is shown once the activity is finishing or destroyed; mode 0 has no such
                // check.
                if (!circleDetailActivity2.isDestroyed() && !circleDetailActivity2.isFinishing()) {
                    if (apiResponse2.isSuccess()) {
                        Toast.makeText(circleDetailActivity2, "已删除", Toast.LENGTH_SHORT).show();
                        circleDetailActivity2.reloadPosts();
                        return;
                    } else {
                        Toast.makeText(circleDetailActivity2, apiResponse2.message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Putting the response first selects mode 0.
     */
    public CircleDetailUpdateTask(ApiResponse apiResponse, CircleDetailActivity circleDetailActivity) {
        this.mode = 0;
        this.result = apiResponse;
        this.activity = circleDetailActivity;
    }
}
