package unnamed;

import com.example.veyra.GroupChatActivity;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/** Entries of a group message's long-press menu: 0 quotes the message in a reply, 1 recalls it (ActivityActionTask3[3]). */
public final class MessageAction implements Function0 {
    public final GroupChatActivity activity;
    public final JSONObject message;
    public final int kind;

    public MessageAction(GroupChatActivity activity, JSONObject message, int kind) {
        this.activity = activity;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        GroupChatActivity activity = this.activity;
        if (this.kind == 0) {
            activity.showReply(this.message);
            return Unit.INSTANCE;
        }
        String token = AppUtils.prefs.getString("token", null);
        // Without a stored token nothing is sent.
        if (token != null) {
            ThreadsKt.thread(true, false, null, null, -1, new ActivityActionTask3(activity, this.message.optInt("id", 0), token, this.message, 3));
        }
        return Unit.INSTANCE;
    }
}
