package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.example.veyra.GroupChatActivity;
import kotlin.jvm.internal.Intrinsics;

/** Scrolls the group chat list to its last row. */
public final class ScrollToBottomTask implements Runnable {
    public final GroupChatActivity activity;
    public final int kind;

    public ScrollToBottomTask(GroupChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RecyclerView list = this.activity.messageList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupMsgList");
            throw null;
        }
        list.scrollToPosition(this.activity.messageAdapter.messages.size() - 1);
    }
}
