package unnamed;

import android.view.View;
import android.widget.TextView;

import com.example.veyra.PostDetailActivity;

import kotlin.Unit;

/**
 * Long press on the post's title or body (kind 1): the comment sheet with copy only.
 */
public final class ContentLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final PostDetailActivity activity;

    public ContentLongClickListener(int kind, PostDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        AppUtils.showCommentActions(this.activity, ((TextView) view).getText().toString(), false, () -> Unit.INSTANCE);
        return true;
    }
}
