/*
 * A Function0 that sends a chat message through VeyraApi, hands the response to a
 * ChatMessageRunnable on the UI thread, and returns Unit.
 */
package unnamed;

import com.example.veyra.ChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class SendMessageTask implements Function0 {

    public final String content;

    public final String target;

    public final String category;

    public final int page;

    public final int limit;

    public final int sortOrder;

    public final int replyId;

    public final JSONObject payload;

    public final ChatActivity activity;

    public SendMessageTask(ChatActivity chatActivity, String content, String target, String category, int page, int limit, int sortOrder, int replyId, JSONObject payload) {
        this.activity = chatActivity;
        this.content = content;
        this.target = target;
        this.category = category;
        this.page = page;
        this.limit = limit;
        this.sortOrder = sortOrder;
        this.replyId = replyId;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {

        ChatActivity activity = this.activity;
        // The peer id is read from the activity when invoke runs, not when the task is built.
        int peerId = activity.peerId;
        int page = this.page;
        // Fields go to sendChatMessage by position, with an empty string fixed in the fourth slot.
        // sortOrder, replyId and payload are not sent; they travel with the response to the UI
        // runnable.
        ApiResponse response = VeyraApi.sendChatMessage(peerId, page, this.content, "", this.target, this.category, this.limit);
        this.activity.runOnUiThread(new ChatMessageRunnable(this.activity, response, this.sortOrder, this.replyId, this.payload));

        return Unit.INSTANCE;
    }
}
