package unnamed;

import android.view.View;

import com.example.veyra.ReplyBottomSheet;

import org.json.JSONObject;

/**
 * Long press on a reply in the reply sheet: copy, and delete for its author or a manager of the
 * post (OverlayRunnable[4]).
 */
public final class ReplyLongClickListener implements View.OnLongClickListener {
    public final ReplyBottomSheet sheet;
    public final JSONObject reply;
    public final int replyId;
    public final int authorId;
    public final int myId;

    public ReplyLongClickListener(ReplyBottomSheet sheet, JSONObject reply, int replyId, int authorId, int myId) {
        this.sheet = sheet;
        this.reply = reply;
        this.replyId = replyId;
        this.authorId = authorId;
        this.myId = myId;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean canDelete = this.myId > 0 && (this.authorId == this.myId || this.sheet.showAll);
        AppUtils.showCommentActions(this.sheet.getContext(), this.reply.optString("content", ""), canDelete, new OverlayRunnable(this.replyId, this.sheet, 4));
        return true;
    }
}
