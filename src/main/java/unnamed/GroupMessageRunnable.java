/*
 * A Runnable that applies a server reply to a GroupChatActivity; which constructor built it sets
 * the tag. Tag 0 handles the result of sending a message. On failure it marks the local message as
 * failed and shows a toast. On success it replaces the local message with the server copy, raises
 * lastMessageId, scrolls down and clears reply state. Tag 1 handles a recall by flagging the
 * message and refreshing the list, or by toasting the server's message on failure. Any throwable
 * is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.veyra.GroupChatActivity;
import com.example.veyra.GroupMsgAdapter;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class GroupMessageRunnable implements Runnable {
    public final int tag;
    public final GroupChatActivity activity;
    public final ApiResponse holder;
    public final JSONObject message;

    /**
     * Tag 0: message is the local copy shown before the server answered.
     */
    public GroupMessageRunnable(GroupChatActivity groupChatActivity, ApiResponse apiResponse, JSONObject jSONObject) {
        this.tag = 0;
        this.activity = groupChatActivity;
        this.holder = apiResponse;
        this.message = jSONObject;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            int i = this.tag;
            JSONObject jSONObject = this.message;
            GroupChatActivity groupChatActivity = this.activity;
            ApiResponse apiResponse = this.holder;
            switch (i) {
                case 0:
                    // Skips all UI work once the activity is destroyed or finishing.
                    if (!groupChatActivity.isDestroyed && !groupChatActivity.isFinishing()) {
                        GroupMsgAdapter groupMsgAdapter = groupChatActivity.messageAdapter;
                        // A success status with no data object is still treated as a failure.
                        if (!apiResponse.isSuccess() || apiResponse.data == null) {
                            groupMsgAdapter.markSendFailed(jSONObject);
                            String str = apiResponse.message;
                            if (str.length() == 0) {
                                // Used when the server message is empty; it reads "Send failed,
                                // tap the message to resend".
                                str = "发送失败,点击消息可重发";
                            }
                            Toast.makeText(groupChatActivity, str, Toast.LENGTH_SHORT).show();
                        } else {
                            JSONObject jSONObject2 = apiResponse.data;
                            int optInt = jSONObject2.optInt("id", 0);
                            // lastMessageId only ever rises, to the highest server id seen.
                            if (optInt > groupChatActivity.lastMessageId) {
                                groupChatActivity.lastMessageId = optInt;
                            }
                            // The local message is looked up by its own id (0 if absent) and
                            // swapped for the server object.
                            groupMsgAdapter.replaceMessage(jSONObject.optInt("id", 0), jSONObject2);
                            groupChatActivity.scrollToBottom();
                            JSONObject jSONObject3 = groupChatActivity.replyMessage;
                            // The default ids differ (0 for the reply target, -1 for _reply_id),
                            // so a message without _reply_id never matches. Reply and mention
                            // state is cleared only when the sent message answered the message
                            // still being replied to.
                            if (jSONObject3 != null && jSONObject3.optInt("id", 0) == jSONObject.optInt("_reply_id", -1)) {
                                groupChatActivity.selectedMentions.clear();
                                groupChatActivity.mentionAll = false;
                                groupChatActivity.replyMessage = null;
                                View view = groupChatActivity.replyBar;
                                if (view != null) {
                                    view.setVisibility(View.GONE);
                                } else {
                                    // This is the Kotlin lateinit guard; it throws if the reply
                                    // bar was never assigned.
                                    Intrinsics.throwUninitializedPropertyAccessException("groupReplyBar");
                                    throw null;
                                }
                            }
                        }
                    }
                    return;
                default:
                    // Unlike tag 0, this branch does not check whether the activity is destroyed.
                    if (apiResponse.isSuccess()) {
                        RecyclerView.Adapter adapter = groupChatActivity.messageAdapter;
                        adapter.getClass();
                        Intrinsics.checkNotNullParameter(jSONObject, "msg");
                        // The shared message object is changed in place, and notifyDataSetChanged
                        // redraws every row so the recalled state shows.
                        jSONObject.put("is_recalled", true);
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        Toast.makeText(groupChatActivity, apiResponse.message, Toast.LENGTH_SHORT).show();
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes the same fields as the tag 0 constructor with the first two arguments swapped, and
     * selects the recall branch.
     */
    public GroupMessageRunnable(ApiResponse apiResponse, GroupChatActivity groupChatActivity, JSONObject jSONObject) {
        this.tag = 1;
        this.holder = apiResponse;
        this.activity = groupChatActivity;
        this.message = jSONObject;
    }

    // rethrows checked exceptions such as JSONException unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
