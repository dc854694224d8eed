/*
 * Handles the reply to a vote request on a PostDetailActivity. A success does nothing, and a
 * failure undoes the earlier local change. wasVoted true means the vote had been set and the count
 * raised, so undoing it lowers the count; false means the opposite. Both mode branches then redraw
 * the count label and its selected state and show the server message as a short toast.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.veyra.PostDetailActivity;

public final class VoteCountUpdater implements Runnable {
    public final int mode;
    public final ApiResponse response;
    /**
     * Shared with the caller, so whoever holds the same box sees the restored flag.
     */
    public final BooleanBox voteState;
    public final boolean wasVoted;
    public final MutableInt counter;
    public final TextView countView;
    public final PostDetailActivity activity;

    public VoteCountUpdater(ApiResponse apiResponse, BooleanBox booleanBox, boolean z, MutableInt intRef, TextView textView, PostDetailActivity postDetailActivity, int i) {
        this.mode = i;
        this.response = apiResponse;
        this.voteState = booleanBox;
        this.wasVoted = z;
        this.counter = intRef;
        this.countView = textView;
        this.activity = postDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i;
        int i2 = this.mode;
        PostDetailActivity postDetailActivity = this.activity;
        TextView textView = this.countView;
        MutableInt intRef = this.counter;
        boolean z = this.wasVoted;
        BooleanBox booleanBox = this.voteState;
        ApiResponse apiResponse = this.response;
        switch (i2) {
            case 0:
                PostDetailState state = PostDetailActivity.sharedHelper;
                if (!apiResponse.isSuccess()) {
                    // request failed: roll the optimistic vote back
                    booleanBox.flag = !z;
                    // Lowered by one but never below 0, or raised by one: 1 becomes 0, and 0 stays
                    // 0.
                    if (z) {
                        i = intRef.value - 1;
                        if (i < 0) {
                            i = 0;
                        }
                    } else {
                        i = intRef.value + 1;
                    }
                    intRef.value = i;
                    // The label shows the count after the fixed text only when the count is above
                    // 0, otherwise the text alone.
                    textView.setText(i > 0 ? "踩 " + intRef.value : "踩");
                    textView.setSelected(booleanBox.flag);
                    // The toast shows response.message as it is, even when it is empty.
                    Toast.makeText(postDetailActivity, apiResponse.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                // Repeats the mode 0 rollback step for step.
                if (!apiResponse.isSuccess()) {
                    booleanBox.flag = !z;
                    if (z) {
                        i = intRef.value - 1;
                        if (i < 0) {
                            i = 0;
                        }
                    } else {
                        i = intRef.value + 1;
                    }
                    intRef.value = i;
                    textView.setText(i > 0 ? "踩 " + intRef.value : "踩");
                    textView.setSelected(booleanBox.flag);
                    Toast.makeText(postDetailActivity, apiResponse.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }
}
