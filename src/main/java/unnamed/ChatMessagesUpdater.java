/*
 * Applies a loaded page of chat messages to an AgentChatActivity. Mode 0 puts the page above the
 * messages already shown, and any other mode replaces the whole list. Both paths stop at once if
 * the activity is destroyed or finishing. Otherwise they clear isLoading and take hasMore from the
 * response's has_more field. They then turn each ObjectPair item, a Boolean and a String, into a
 * Message2, tell the adapter the whole data set changed, and fix the scroll position.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.veyra.AgentChatActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ChatMessagesUpdater implements Runnable {
    public final int mode;
    public final AgentChatActivity activity;
    public final ApiResponse response;
    /**
     * Raw list of ObjectPair entries, cast in run; an entry of another type, or a pair whose parts
     * aren't a Boolean and a String, throws ClassCastException part way through the loop.
     */
    public final ArrayList items;

    public ChatMessagesUpdater(AgentChatActivity agentChatActivity, ApiResponse apiResponse, ArrayList arrayList, int i) {
        this.mode = i;
        this.activity = agentChatActivity;
        this.response = apiResponse;
        this.items = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LinearLayoutManager linearLayoutManager = null;
        switch (this.mode) {
            case 0:
                AgentChatActivity agentChatActivity = this.activity;
                int i = AgentChatActivity.DEFAULT_INDEX;
                // When the activity is gone the method returns before writing any field, so
                // isLoading keeps its old value.
                if (agentChatActivity.isDestroyed() || agentChatActivity.isFinishing()) {
                    return;
                }
                agentChatActivity.isLoading = false;
                JSONObject jSONObject = this.response.data;
                // A missing data object and a missing has_more key both count as no further pages.
                agentChatActivity.hasMore = jSONObject != null ? jSONObject.optBoolean("has_more", false) : false;
                // An empty page returns here, after the flags are set, without notifying the
                // adapter or scrolling.
                if (this.items.isEmpty()) {
                    return;
                }
                int size = this.items.size();
                // Each item is inserted at its own index, which keeps the order: items [A, B, C] end
                // up as A, B, C above the old messages.
                for (int j = 0; j < size; j++) {
                    ObjectPair objectPair = (ObjectPair) this.items.get(j);
                    agentChatActivity.messages.add(j, new Message2(((Boolean) objectPair.first).booleanValue(), (String) objectPair.second));
                }
                RecyclerView.Adapter adapter = agentChatActivity.adapter;
                // An unset adapter or list throws Kotlin's uninitialized-property exception
                // instead of going on.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                RecyclerView recyclerView = agentChatActivity.recyclerView;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("list");
                    throw null;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The scroll restore needs a LinearLayoutManager; any other layout manager leaves
                // the scroll position as it was.
                if (layoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                }
                if (linearLayoutManager == null) {
                    return;
                }
                // After N items are prepended, the message that used to be first sits at index N.
                // Scrolling it to the top edge with offset 0 keeps the reader's place: for
                // example, 5 prepended items scroll to position 5.
                linearLayoutManager.scrollToPositionWithOffset(this.items.size(), 0);
                return;
            default:
                AgentChatActivity agentChatActivity2 = this.activity;
                if (agentChatActivity2.isDestroyed() || agentChatActivity2.isFinishing()) {
                    return;
                }
                agentChatActivity2.isLoading = false;
                JSONObject jSONObject2 = this.response.data;
                agentChatActivity2.hasMore = jSONObject2 != null ? jSONObject2.optBoolean("has_more", false) : false;
                ArrayList arrayList = agentChatActivity2.messages;
                // The replace path clears the activity's own messages list first, so the adapter
                // sees only this page.
                arrayList.clear();
                int size2 = this.items.size();
                for (int j = 0; j < size2; j++) {
                    ObjectPair objectPair2 = (ObjectPair) this.items.get(j);
                    arrayList.add(new Message2(((Boolean) objectPair2.first).booleanValue(), (String) objectPair2.second));
                }
                // The greeting is shown only when the page leaves no messages, and this happens
                // before the adapter is notified.
                if (arrayList.isEmpty()) {
                    agentChatActivity2.showGreeting();
                }
                RecyclerView.Adapter adapter2 = agentChatActivity2.adapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter2.notifyDataSetChanged();
                // Unlike the prepend path, this path scrolls to the bottom even when the page is
                // empty.
                agentChatActivity2.scrollToBottom();
                return;
        }
    }
}
