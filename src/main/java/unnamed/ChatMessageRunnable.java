/*
 * Applies a server reply on an activity's UI after a chat request, in one of two modes picked by
 * which constructor built it. One mode finishes a private message send: it marks the pending entry
 * failed or swaps in the server copy, and advances the shared MessageSync.lastChatAfterId. The
 * other merges older group messages into the front of the adapter, then scrolls to a target
 * message or asks the activity for the page before it. The generic fields payload, id and value
 * hold different things per mode, and run() casts them back according to kind.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.veyra.ChatActivity;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.GroupMsgAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChatMessageRunnable implements Runnable {
    // 0: result of sending a private chat message; otherwise: older group messages were fetched
    public final int kind;
    /**
     * Holds the pending JSONObject in send mode, or the boxed id of the oldest loaded group
     * message in fetch mode.
     */
    public final Object payload;
    /**
     * Sender id in send mode; id of the group message to scroll to in fetch mode.
     */
    public final int id;
    /**
     * Row index of the pending message in send mode; attempt count in fetch mode.
     */
    public final int value;
    public final ApiResponse response;
    public final AppCompatActivity activity;

    public ChatMessageRunnable(GroupChatActivity activity, ApiResponse response, Integer firstId, int targetId, int attempt) {
        this.kind = 1;
        this.activity = activity;
        this.response = response;
        this.payload = firstId;
        this.id = targetId;
        this.value = attempt;
    }

    public ChatMessageRunnable(ChatActivity chatActivity, ApiResponse res, int senderId, int index, JSONObject pending) {
        this.kind = 0;
        this.activity = chatActivity;
        this.response = res;
        this.id = senderId;
        this.value = index;
        this.payload = pending;
    }

    @Override
    public final void run() {
        JSONObject resp;
        JSONArray array;
        switch (this.kind) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) this.activity;
                ApiResponse apiResponse = this.response;
                int senderId = this.id;
                int index = this.value;
                JSONObject pending = (JSONObject) this.payload;
                // Checked first so no view of an activity that is going away is touched.
                if (chatActivity.isDestroyed() || chatActivity.isFinishing()) {
                    return;
                }
                boolean success = apiResponse.isSuccess();
                String message = apiResponse.message;
                // A successful reply whose data is null is handled as a failure below.
                if (success) {
                    resp = apiResponse.data;
                } else {
                    resp = null;
                }
                if (resp == null) {
                    chatActivity.messageAdapter.markSendFailed(pending);
                    String text = message;
                    // A missing or empty server message falls back to a fixed text.
                    if (text == null || text.length() == 0) {
                        text = "\u53d1\u9001\u5931\u8d25,\u70b9\u51fb\u6d88\u606f\u53ef\u91cd\u53d1";
                    }
                    Toast.makeText(chatActivity, text, Toast.LENGTH_SHORT).show();
                    // A 403 also reloads the peer profile; both branches return, so only that
                    // reload differs.
                    if (apiResponse.code == 403) {
                        chatActivity.loadPeerProfile();
                        return;
                    }
                    return;
                }
                // The reply is tagged with sender and receiver ids before it replaces the pending
                // entry, so the stored message carries both ends of the chat.
                try {
                    resp.put("sender_id", senderId);
                    resp.put("receiver_id", chatActivity.peerId);
                } catch (JSONException e) {
                    // rethrow lets the checked JSONException leave run() unwrapped, since
                    // Runnable.run cannot declare it.
                    throw rethrow(e);
                }
                // Swaps the entry at the index captured when sending, then scrolls to the newest
                // row.
                chatActivity.messageAdapter.replaceMessage(index, resp);
                chatActivity.messageList.scrollToPosition(chatActivity.messageAdapter.messages.size() - 1);
                int msgId = resp.optInt("id", 0);
                // The cursor only moves forward: a reply id of 50 with the cursor at 60 leaves it
                // at 60.
                if (msgId > MessageSync.lastChatAfterId) {
                    MessageSync.lastChatAfterId = msgId;
                }
                chatActivity.strangerHint.setVisibility(View.GONE);
                return;
            default:
                GroupChatActivity groupChatActivity = (GroupChatActivity) this.activity;
                ApiResponse apiResponse2 = this.response;
                Integer firstId = (Integer) this.payload;
                int targetId = this.id;
                int attempt = this.value;
                // Cleared before the destroyed check, so the flag is reset even when the result is
                // dropped.
                groupChatActivity.isFetchingOlder = false;
                GroupMsgAdapter adapter = groupChatActivity.messageAdapter;
                String str = "\u539f\u6d88\u606f\u592a\u65e9,\u5df2\u4e0d\u5728\u670d\u52a1\u7aef\u8bb0\u5f55\u7a97\u53e3\u5185";
                if (groupChatActivity.isDestroyed || groupChatActivity.isFinishing()) {
                    return;
                }
                if (!apiResponse2.isSuccess()) {
                    Toast.makeText(groupChatActivity, apiResponse2.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Messages come from data.list when present, otherwise from the top-level data
                // array.
                JSONObject body = apiResponse2.data;
                if (body != null) {
                    array = body.optJSONArray("list");
                } else {
                    array = null;
                }
                if (array == null) {
                    array = apiResponse2.dataArray;
                }
                List<JSONObject> older = new ArrayList();
                if (array != null) {
                    int n = array.length();
                    for (int i3 = 0; i3 < n; i3++) {
                        JSONObject item = array.optJSONObject(i3);
                        if (item != null) {
                            int mid = item.optInt("id", 0);
                            // Keeps only ids from 1 up to but not including firstId: with firstId
                            // 100, ids 95, 98, 100 and 0 yield 95 and 98.
                            if (1 <= mid && mid < firstId.intValue()) {
                                older.add(item);
                            }
                        }
                    }
                }
                // Nothing older ends paging here with a fixed toast and no further request.
                if (older.isEmpty()) {
                    Toast.makeText(groupChatActivity, str, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Collects ids already shown so a page overlapping the current list is not
                // inserted twice.
                Set<Integer> ids = new HashSet();
                for (JSONObject m : adapter.messages) {
                    ids.add(Integer.valueOf(m.optInt("id", 0)));
                }
                List<JSONObject> fresh = new ArrayList();
                for (JSONObject m2 : older) {
                    int mid2 = m2.optInt("id", 0);
                    if (mid2 > 0 && !ids.contains(Integer.valueOf(mid2))) {
                        fresh.add(m2);
                    }
                }
                if (!fresh.isEmpty()) {
                    // Prepends in server order and reports the range, so existing rows shift down
                    // without a full rebind.
                    adapter.messages.addAll(0, fresh);
                    adapter.notifyItemRangeInserted(0, fresh.size());
                }
                // Linear search for targetId; idx ends as its position, or -1 when the loop runs
                // out.
                int idx = 0;
                Iterator it = adapter.messages.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        idx = -1;
                        break;
                    }
                    if (((JSONObject) it.next()).optInt("id", 0) == targetId) {
                        break;
                    }
                    idx++;
                }
                if (idx >= 0) {
                    groupChatActivity.scrollToPosition(idx);
                    return;
                } else {
                    // Target still absent: requests the page before it with attempt raised by one.
                    groupChatActivity.loadMessagesBefore(targetId, attempt + 1);
                    return;
                }
        }
    }

    // Rethrows a checked exception without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original exception object is
        // thrown; the RuntimeException return type only lets callers write throw rethrow(e) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
