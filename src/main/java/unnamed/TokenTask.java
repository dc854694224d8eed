package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import com.example.veyra.ChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * A ChatActivity request with the token (text holds the token, or the text to copy for kind 2).
 * Kind 0 loads the peer's profile and, on the UI thread, shows its name and avatar; 1 the poll
 * of the newest messages; 2 copies the text; 3 the history; any other kind the send permission.
 */
public final class TokenTask implements Function0, Runnable {
    public final ChatActivity activity;
    public final String text;
    public final int kind;
    public ApiResponse response;

    public TokenTask(ChatActivity activity, String text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ChatActivity activity = this.activity;
        String messages = "/api/chat/messages?peer_id=" + activity.peerId;
        switch (kind) {
            case 0:
                response = VeyraApi.getUserProfile(activity.peerId, text);
                activity.runOnUiThread(this);
                break;
            case 1:
                activity.runOnUiThread(new ChatResultTask(VeyraApi.getRequest(messages, text), activity, 3));
                break;
            case 2:
                ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
                if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
                Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                activity.runOnUiThread(new ChatResultTask(VeyraApi.getRequest(messages, text), activity, 2));
                break;
            default:
                activity.runOnUiThread(new ChatResultTask(VeyraApi.getRequest("/api/chat/permission?peer_id=" + activity.peerId, text), activity, 4));
        }
        return Unit.INSTANCE;
    }

    /** Kind 0 on the UI thread: the profile's nickname (or username) and avatar replace the extras. */
    @Override
    public final void run() {
        ChatActivity activity = this.activity;
        JSONObject data = response.data;
        if (activity.isDestroyed() || activity.isFinishing() || !response.isSuccess() || data == null) return;
        String name = data.optString("nickname", "");
        if (name.length() == 0) name = data.optString("username", "");
        if (name.length() > 0) {
            activity.peerName = name;
            activity.titleText.setText(name);
            activity.messageAdapter.peerName = name;
        }
        String avatar = data.optString("avatar", "");
        if (avatar.length() > 0) {
            activity.peerAvatar = avatar;
            activity.messageAdapter.peerAvatarUrl = avatar;
        }
        activity.messageAdapter.notifyDataSetChanged();
    }
}
