package unnamed;

import com.example.veyra.ChatActivity;
import com.example.veyra.ConversationListFragment;
import com.example.veyra.ConversationsActivity;
import com.example.veyra.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's MessageSync listener. Kind 0 (ChatActivity) takes the new messages and read marks of
 * the open chat, 1 (ConversationListFragment) and 2 (ConversationsActivity) reload the list on new
 * messages, 3 (MainActivity) keeps the unread chat and notice counts of the badge.
 */
public final class ConversationListener implements PlaylistChangeListener {
    public final Object owner;
    public final int kind;

    public ConversationListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** New private messages. */
    @Override
    public final void onItemsInserted(ArrayList items) {
        switch (kind) {
            case 0: {
                ChatActivity activity = (ChatActivity) owner;
                activity.runOnUiThread(new UiTaskRunnable(5, items, activity));
                return;
            }
            case 1: {
                ConversationListFragment fragment = (ConversationListFragment) owner;
                if (fragment.getView() != null) fragment.loadConversations(true);
                return;
            }
            case 2:
                ((ConversationsActivity) owner).loadConversations(true);
                return;
            default:
        }
    }

    /** Read marks: how far each peer has read. */
    @Override
    public final void onItemsAdded(ArrayList items) {
        if (kind != 0) return;
        ChatActivity activity = (ChatActivity) owner;
        for (Object item : items) {
            ReadMark mark = (ReadMark) item;
            if (mark.withUserId == activity.peerId) activity.runOnUiThread(new UiTaskRunnable(4, activity, mark));
        }
    }

    /** The unread private message count. */
    @Override
    public final void onItemMoved(int unread) {
        if (kind != 3) return;
        MainActivity activity = (MainActivity) owner;
        activity.unreadChats = unread;
        activity.updateCommunityBadge();
    }

    /** The unread notice count. */
    @Override
    public final void onItemRemoved(int unread) {
        if (kind != 3) return;
        MainActivity activity = (MainActivity) owner;
        activity.unreadNotices = unread;
        activity.updateCommunityBadge();
    }

    /** Calls: CallSession takes them. */
    @Override
    public final void onItemsReplaced(List items) {
    }

    /** Call signals: CallSession takes them. */
    @Override
    public final void onItemsSet(List items) {
    }
}
