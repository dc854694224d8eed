package unnamed;

import com.example.veyra.ChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Sends a text or sticker message to the chat's peer on the calling thread, then hands the
 * response and the pending row to ResponseHandler type 0 on the UI thread.
 */
public final class SendMessageTask2 implements Function0 {
    public final ChatActivity activity;
    public final String text;
    public final String sticker;
    public final String token;
    public final int senderId;
    public final JSONObject pending;

    public SendMessageTask2(ChatActivity activity, String text, String sticker, String token, int senderId, JSONObject pending) {
        this.activity = activity;
        this.text = text;
        this.sticker = sticker;
        this.token = token;
        this.senderId = senderId;
        this.pending = pending;
    }

    @Override
    public final Object invoke() {
        // msg_type 4 is a sticker, 0 text.
        ApiResponse response = VeyraApi.sendChatMessage(activity.peerId, sticker.length() > 0 ? 4 : 0, text, sticker, token, "", 0);
        activity.runOnUiThread(new ResponseHandler(response, pending, activity, senderId, 0));
        return Unit.INSTANCE;
    }
}
