/*
 * Applies a batch of group-chat updates to a GroupChatActivity when run. A kind of 1 reads the
 * batch as a recalled-id list plus a JSONArray of messages, and any other kind reads it as a
 * recalled-id list plus a list of JSONObject. Both paths do nothing once the activity is destroyed
 * or finishing. Otherwise they mark recalled messages in the adapter, append only messages whose
 * id is above lastMessageId, raise lastMessageId as they go, and scroll to the bottom. The
 * activity's adapter and lastMessageId are shared with whatever else updates that screen.
 */
package unnamed;


import com.example.veyra.GroupChatActivity;
import com.example.veyra.GroupMsgAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GroupChatUpdater implements Runnable {
    /**
     * Chooses the branch in run: 1 for the JSONArray form, any other value for the list form.
     */
    public final int kind;
    /**
     * run always casts target to GroupChatActivity; what first, second and flag mean depends on
     * kind.
     */
    public final Object target;
    public final Object first;
    public final Object second;
    public final boolean flag;

    /**
     * Always sets kind 2, so run takes the list branch, and handleSystem decides whether each
     * added message goes to handleSystemMessage.
     */
    public GroupChatUpdater(GroupChatActivity groupChatActivity, ArrayList recalled, ArrayList messages, boolean handleSystem) {
        this.kind = 2;
        this.target = groupChatActivity;
        this.first = recalled;
        this.second = messages;
        this.flag = handleSystem;
    }

    /**
     * The caller picks the kind; note that flag comes before second in the argument order.
     */
    public GroupChatUpdater(Object target, Object first, boolean flag, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int id;
        switch (this.kind) {
            case 1:
                GroupChatActivity groupChatActivity = (GroupChatActivity) this.target;
                ArrayList recalledIds = (ArrayList) this.first;
                boolean hasMessages = this.flag;
                JSONArray messageArray = (JSONArray) this.second;
                // Updates that arrive after the screen is closing are dropped whole, including
                // recalls.
                if (!groupChatActivity.isDestroyed && !groupChatActivity.isFinishing()) {
                    GroupMsgAdapter groupMsgAdapter = groupChatActivity.messageAdapter;
                    // markRecalled is only called with a non-empty list.
                    if (!recalledIds.isEmpty()) {
                        groupMsgAdapter.markRecalled(recalledIds);
                    }
                    // With hasMessages false, recalls are still applied but nothing is added and
                    // the view does not scroll.
                    if (hasMessages) {
                        int length = messageArray.length();
                        for (int index = 0; index < length; index++) {
                            // Entries that are not objects come back null and are skipped; a
                            // missing id reads as 0, so it passes the check only while
                            // lastMessageId is negative.
                            JSONObject optJSONObject = messageArray.optJSONObject(index);
                            // Only ids above lastMessageId are added, and lastMessageId then rises
                            // to that id, so redelivered messages are skipped. With lastMessageId
                            // 10 and ids [9, 11, 12], only 11 and 12 are added and lastMessageId
                            // ends at 12.
                            if (optJSONObject != null && (id = optJSONObject.optInt("id", 0)) > groupChatActivity.lastMessageId) {
                                groupMsgAdapter.addMessage(optJSONObject);
                                if (id > groupChatActivity.lastMessageId) {
                                    groupChatActivity.lastMessageId = id;
                                }
                                // In this branch every added message goes to handleSystemMessage;
                                // there is no flag to turn that off.
                                groupChatActivity.handleSystemMessage(optJSONObject);
                            }
                        }
                        // Scrolls once after the whole batch, even when every message was skipped
                        // as already seen.
                        groupChatActivity.scrollToBottom();
                        return;
                    }
                    return;
                }
                return;
            default:
                GroupChatActivity chatActivity = (GroupChatActivity) this.target;
                ArrayList recalled = (ArrayList) this.first;
                boolean handleSystem = this.flag;
                ArrayList messages = (ArrayList) this.second;
                if (!chatActivity.isDestroyed && !chatActivity.isFinishing()) {
                    GroupMsgAdapter adapter = chatActivity.messageAdapter;
                    if (!recalled.isEmpty()) {
                        adapter.markRecalled(recalled);
                    }
                    Iterator it = messages.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        // Every element must be a JSONObject, or the cast throws
                        // ClassCastException.
                        JSONObject jSONObject = (JSONObject) next;
                        int optInt = jSONObject.optInt("id", 0);
                        // Same rule as the JSONArray branch: ids at or below lastMessageId count
                        // as already shown.
                        if (optInt > chatActivity.lastMessageId) {
                            adapter.addMessage(jSONObject);
                            if (optInt > chatActivity.lastMessageId) {
                                chatActivity.lastMessageId = optInt;
                            }
                            // Only in this branch does the flag gate system-message handling.
                            if (handleSystem) {
                                chatActivity.handleSystemMessage(jSONObject);
                            }
                        }
                    }
                    // Unlike the JSONArray branch, this scrolls whenever the activity is alive,
                    // even for an empty list.
                    chatActivity.scrollToBottom();
                    return;
                }
                return;
        }
    }
}
