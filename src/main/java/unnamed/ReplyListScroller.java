/*
 * Fetches replies for the sheet's post and posts an ActivityUpdateTask to the reply list view, so
 * the result is applied on that view's thread along with the scrollToEnd flag.
 */
package unnamed;

import android.view.View;

import com.example.veyra.ReplyBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReplyListScroller implements Function0 {
    public final boolean scrollToEnd;
    public final ReplyBottomSheet sheet;

    public ReplyListScroller(ReplyBottomSheet replyBottomSheet, boolean z) {
        this.sheet = replyBottomSheet;
        this.scrollToEnd = z;
    }

    @Override
    public final Object invoke() {
        ReplyBottomSheet replyBottomSheet = this.sheet;
        ApiResponse floorReplies = VeyraApi.getFloorReplies(replyBottomSheet.postId, 0, 6);
        View view = replyBottomSheet.replyList;
        // A null replyList throws only after the network fetch has already run.
        if (view != null) {
            view.post(new ActivityUpdateTask(replyBottomSheet, floorReplies, this.scrollToEnd, 3));
            return Unit.INSTANCE;
        }
        KotlinSupport.throwUninitialized("replyList");
        throw null;
    }
}
