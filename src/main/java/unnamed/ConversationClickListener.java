/*
 * One click handler serves two controls of a ConversationListFragment, chosen by action. Action 0
 * opens SearchActivity, and any other value reloads the conversations with
 * loadConversations(false).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.veyra.ConversationListFragment;
import com.example.veyra.SearchActivity;

public final class ConversationClickListener implements View.OnClickListener {
    public final int action;
    public final ConversationListFragment fragment;

    public ConversationClickListener(ConversationListFragment conversationListFragment, int i) {
        this.action = i;
        this.fragment = conversationListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ConversationListFragment conversationListFragment = this.fragment;
                // requireContext throws if the fragment is no longer attached, so a click that
                // arrives after detach fails here.
                Context requireContext = conversationListFragment.requireContext();
                conversationListFragment.startActivity(new Intent(requireContext, (Class<?>) SearchActivity.class));
                return;
            default:
                this.fragment.loadConversations(false);
                return;
        }
    }
}
