/*
 * Runnable run against an AgentChatActivity that either resets the chat or scrolls it to the
 * newest message, chosen by kind. Kind 0 empties the activity's message list, refreshes the
 * adapter and shows the greeting again; any other kind scrolls the list to the last adapter
 * position.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.example.veyra.AgentChatActivity;

public final class ChatListUpdater implements Runnable {
    public final int kind;
    public final AgentChatActivity activity;

    public ChatListUpdater(AgentChatActivity agentChatActivity, int i) {
        this.kind = i;
        this.activity = agentChatActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        AgentChatActivity agentChatActivity = this.activity;
        switch (i) {
            case 0:
                // The reset is skipped once the activity is finishing or destroyed, so a late run
                // leaves a closing screen alone.
                if (agentChatActivity.isDestroyed() || agentChatActivity.isFinishing()) {
                    return;
                }
                agentChatActivity.messages.clear();
                RecyclerView.Adapter adapter = agentChatActivity.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    agentChatActivity.showGreeting();
                    return;
                } else {
                    RuntimeSupport.throwUninitialized("adapter");
                    throw null;
                }
            default:
                // Scrolling needs both the list and the adapter; either being unset throws an
                // uninitialized-property error.
                RecyclerView recyclerView = agentChatActivity.recyclerView;
                if (recyclerView == null) {
                    RuntimeSupport.throwUninitialized("list");
                    throw null;
                }
                ChatMsgAdapter chatMsgAdapter = agentChatActivity.adapter;
                if (chatMsgAdapter == null) {
                    RuntimeSupport.throwUninitialized("adapter");
                    throw null;
                }
                // Last index is count minus one, clamped at 0: five items scroll to 4, and an
                // empty list gives -1, which becomes 0.
                int itemCount = chatMsgAdapter.getItemCount() - 1;
                if (itemCount < 0) {
                    itemCount = 0;
                }
                recyclerView.scrollToPosition(itemCount);
                return;
        }
    }
}
