/*
 * Serves as a one-argument Kotlin callback for ChatActivity, with kind choosing how the argument
 * is read. Kind 0 posts a list to the UI thread. Kind 1 resends a message given as JSON. Any other
 * kind sends a sticker URL. Each branch returns Unit.INSTANCE, and a checked exception thrown
 * inside is rethrown as it is.
 */
package unnamed;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.example.veyra.ChatActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

// ── 消息回调：id 列表处理、发送/重发、贴纸发送 ──────────────────────────────────────
public final class ChatMessageHandler implements Function1 {
    public final int kind;
    public final ChatActivity chatActivity;

    public ChatMessageHandler(ChatActivity chatActivity, int i) {
        this.kind = i;
        this.chatActivity = chatActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (kind) {
                case 0:
                    List list = (List) obj;
                    int i = ChatActivity.NO_FLAGS;
                    // The list is handed to UiTaskRunnable with code 3 and runs on the UI thread,
                    // so this callback may be called from any thread.
                    chatActivity.runOnUiThread(new UiTaskRunnable(3, chatActivity, list));
                    return Unit.INSTANCE;
                case 1:
                    ChatActivity chatActivity = this.chatActivity;
                    RecyclerView.Adapter adapter = chatActivity.messageAdapter;
                    // The message object is changed in place, so the adapter's rows that hold it
                    // show the new flags.
                    JSONObject jsonObject = (JSONObject) obj;
                    String localUri = jsonObject.optString("local_uri", "");
                    // A non-blank local_uri means the message carries local media, which is
                    // uploaded again; msg_type defaults to 1 when absent.
                    if (!StringUtils.isBlank(localUri)) {
                        // Both paths clear the failure flag, mark the message as sending and
                        // refresh the list before the resend starts.
                        jsonObject.remove("send_failed");
                        jsonObject.put("sending", true);
                        adapter.notifyDataSetChanged();
                        Uri uri = Uri.parse(localUri);
                        chatActivity.uploadMedia(jsonObject, uri, jsonObject.optInt("msg_type", 1));
                    } else {
                        jsonObject.remove("send_failed");
                        jsonObject.put("sending", true);
                        adapter.notifyDataSetChanged();
                        String content = jsonObject.optString("content", "");
                        String stickerUrl = jsonObject.optString("sticker_url", "");
                        ChatActivity.sendMessage(chatActivity, content, stickerUrl, jsonObject, 28);
                    }
                    return Unit.INSTANCE;
                default:
                    String url = (String) obj;
                    // A blank URL sends nothing; otherwise the message has empty content and the
                    // URL as its sticker.
                    if (!StringUtils.isBlank(url)) {
                        ChatActivity.sendMessage(this.chatActivity, "", url, null, 60);
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // rethrow throws itself; the throw keyword only tells the compiler the branch ends
            // here.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
