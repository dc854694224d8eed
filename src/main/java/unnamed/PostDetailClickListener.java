/*
 * Click listener bound to one comment position in a PostDetailActivity. Actions 0 and 1 both open
 * the reply sheet for that position, and every other action opens the report dialog with 2 and the
 * position.
 */
package unnamed;

import android.view.View;

import com.example.veyra.PostDetailActivity;

public final class PostDetailClickListener implements View.OnClickListener {
    public final int action;
    public final PostDetailActivity activity;
    public final int position;

    public PostDetailClickListener(PostDetailActivity activity,
            int position,
            int action) {
        // The constructor takes position before action, although action is declared first, so
        // callers must follow the parameter order.
        this.action = action;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PostDetailActivity activity = this.activity;
        int commentPosition = this.position;
        switch (this.action) {
            case 0:
                {
                    PostDetailState companion = PostDetailActivity.sharedHelper;
                    activity.showReplySheet(commentPosition);
                    return;
                }
            case 1:
                {
                    PostDetailState companion = PostDetailActivity.sharedHelper;
                    activity.showReplySheet(commentPosition);
                    return;
                }
            default:
                {
                    PostDetailState companion = PostDetailActivity.sharedHelper;
                    activity.showReportDialog(2, commentPosition);
                    return;
                }
        }
    }
}
