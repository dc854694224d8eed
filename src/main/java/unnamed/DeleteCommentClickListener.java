package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.example.veyra.PostDetailActivity;

import kotlin.Unit;

/**
 * Confirms deleting a floor (level 2) or a reply (level 3) of the post; ResultUiTask[3] shows the
 * result and reloads the post.
 */
public final class DeleteCommentClickListener implements DialogInterface.OnClickListener {
    public final PostDetailActivity activity;
    public final int level;
    public final int commentId;

    public DeleteCommentClickListener(PostDetailActivity activity, int level, int commentId) {
        this.activity = activity;
        this.level = level;
        this.commentId = commentId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PostDetailActivity activity = this.activity;
        String token = AppUtils.prefs.getString("token", null);
        if (token == null || StringUtils.isBlank(token)) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        String path = (this.level == 2 ? "/api/floors/" : "/api/replies/") + this.commentId;
        RuntimeHelpers.launchTask(31, null, () -> {
            activity.runOnUiThread(new ResultUiTask(activity, VeyraApi.delete(path, token), 3));
            return Unit.INSTANCE;
        });
    }
}
