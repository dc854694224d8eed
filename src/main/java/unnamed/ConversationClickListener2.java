/*
 * Click handler for ConversationsActivity: kind 0 opens SearchActivity, and any other kind reloads
 * the conversation list by calling loadConversations(false).
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.veyra.ConversationsActivity;
import com.example.veyra.SearchActivity;

public final class ConversationClickListener2 implements View.OnClickListener {
    public final int kind;
    public final ConversationsActivity activity;

    public ConversationClickListener2(ConversationsActivity conversationsActivity, int i) {
        this.kind = i;
        this.activity = conversationsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ConversationsActivity conversationsActivity = this.activity;
        switch (i) {
            case 0:
                // The search screen is started with an explicit intent from the activity itself,
                // so no new-task flag is needed here.
                conversationsActivity.startActivity(new Intent(conversationsActivity, SearchActivity.class));
                return;
            default:
                conversationsActivity.loadConversations(false);
                return;
        }
    }
}
