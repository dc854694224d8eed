/*
 * Applies one server result to a chat screen, picking the branch by kind. The branches cover an
 * upload-failure toast, a sticker-add result, a full history load, an incremental poll and, for
 * any other kind, the send-permission state. The history and poll branches fill the activity's
 * message adapter and advance the shared MessageSync.lastChatAfterId cursor. Only the history
 * branch also writes that id to preferences. Required views or preferences that are still
 * unassigned raise an exception instead of being skipped.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.veyra.ChatActivity;
import com.example.veyra.MessageAdapter;
import com.example.veyra.StickerPickerDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChatResultTask implements Runnable {
    /**
     * Selects the branch in run(): 0 upload failure, 1 sticker add, 2 history, 3 poll, and any
     * other value send permission.
     */
    public final int kind;
    public final ApiResponse response;
    public final ChatActivity activity;

    /**
     * Fixes kind to 0, so tasks built this way always show the upload-failure toast.
     */
    public ChatResultTask(ChatActivity activity, ApiResponse response) {
        kind = 0;
        this.activity = activity;
        this.response = response;
    }

    public ChatResultTask(ApiResponse response, ChatActivity activity, int kind) {
        this.kind = kind;
        this.response = response;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    // Shows the toast whatever isSuccess() says; an empty server message falls
                    // back to the fixed failure text.
                    Toast.makeText(activity, this.response.message.length() == 0 ? "上传失败" : this.response.message, Toast.LENGTH_SHORT).show();
                    return;
                case 1:
                    ApiResponse addResult = this.response;
                    ChatActivity activity = this.activity;
                    if (addResult.isSuccess()) {
                        Toast.makeText(activity, "已添加", Toast.LENGTH_SHORT).show();
                        StickerPickerDialog picker = activity.stickerPicker;
                        // With no picker open, only the toast appears; otherwise its sticker list
                        // is reloaded so the new sticker shows.
                        if (picker != null) {
                            picker.adapter.loadStickers();
                        }
                    } else {
                        Toast.makeText(activity, addResult.message, Toast.LENGTH_SHORT).show();
                    }
                    return;
                case 2:
                    ApiResponse historyResult = this.response;
                    ChatActivity chatActivity = this.activity;
                    // A failed or data-less response leaves the current message list and presence
                    // untouched.
                    if (!historyResult.isSuccess() || historyResult.data == null) {
                        return;
                    }
                    JSONObject historyData = historyResult.data;
                    // Presence is updated only when the "online" key is present; a missing
                    // device_name becomes an empty string.
                    if (historyData.has("online")) {
                        chatActivity.setPeerOnline(historyData.optString("device_name", ""), historyData.optBoolean("online"));
                    }
                    JSONArray historyArray = historyData.optJSONArray("list");
                    ArrayList messages = new ArrayList();
                    if (historyArray != null) {
                        int length = historyArray.length();
                        for (int i = 0; i < length; i++) {
                            // Inserting each item at index 0 reverses the array: ids [9, 8, 7]
                            // become [7, 8, 9], so the last array element ends up first.
                            messages.add(0, historyArray.getJSONObject(i));
                        }
                    }
                    MessageAdapter messageAdapter = chatActivity.messageAdapter;
                    messageAdapter.getClass();
                    List list = messageAdapter.messages;
                    // Clearing and refilling replaces the whole list, which is why the full
                    // notifyDataSetChanged follows instead of a ranged update.
                    list.clear();
                    list.addAll(messages);
                    messageAdapter.notifyDataSetChanged();
                    // Scrolling only happens on a non-empty list, since size - 1 would be -1 for
                    // an empty one.
                    if (!messages.isEmpty()) {
                        RecyclerView recyclerView = chatActivity.messageList;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("messageList");
                            throw null;
                        }
                        recyclerView.scrollToPosition(messages.size() - 1);
                    }
                    // A message without an id counts as 0; for ids 7, 8, 9 the result is 9, and an
                    // all-zero scan stores nothing.
                    int maxId = 0;
                    Iterator it = messages.iterator();
                    while (it.hasNext()) {
                        maxId = Math.max(maxId, ((JSONObject) it.next()).optInt("id", 0));
                    }
                    if (maxId > 0) {
                        // The in-memory cursor only moves forward, but the preference below gets
                        // maxId regardless: with a cursor of 12 and a history maximum of 9, memory
                        // keeps 12 while the stored value becomes 9.
                        if (maxId > MessageSync.lastChatAfterId) {
                            MessageSync.lastChatAfterId = maxId;
                        }
                        if (maxId > 0) {
                            SharedPreferences sharedPreferences = AppUtils.prefs;
                            if (sharedPreferences != null) {
                                sharedPreferences.edit().putInt("last_chat_after_id", maxId).apply();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }
                        }
                        return;
                    }
                    return;
                case 3:
                    ApiResponse pollResult = this.response;
                    ChatActivity chat = this.activity;
                    JSONObject pollData = pollResult.data;
                    if (pollData != null) {
                        JSONArray pollArray = pollData.optJSONArray("list");
                        if (pollArray != null) {
                            SharedPreferences sharedPreferences = AppUtils.prefs;
                            if (sharedPreferences == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }
                            // Falls back to 0 when no user id is stored, which then decides which
                            // messages count as our own.
                            int myId = sharedPreferences.getInt("user_id", 0);
                            int newestId = 0;
                            int maxReadId = 0;
                            // Walks from the last index down to 0, matching the reversed order
                            // used by the history branch.
                            for (int i = pollArray.length() - 1; -1 < i; i--) {
                                JSONObject message = pollArray.optJSONObject(i);
                                if (message != null) {
                                    int id = message.optInt("id", 0);
                                    if (id > newestId) {
                                        newestId = id;
                                    }
                                    // Only our own messages flagged read raise maxReadId. For own
                                    // messages 10 read, 11 unread and 12 read, it ends at 12. A
                                    // missing sender_id defaults to -1.
                                    if (message.optInt("sender_id", -1) == myId && message.optBoolean("is_read", false) && id > maxReadId) {
                                        maxReadId = id;
                                    }
                                    // Scrolls to the bottom only when addMessage reports true for
                                    // this message.
                                    if (chat.messageAdapter.addMessage(message)) {
                                        RecyclerView recyclerView = chat.messageList;
                                        if (recyclerView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("messageList");
                                            throw null;
                                        }
                                        recyclerView.scrollToPosition(chat.messageAdapter.messages.size() - 1);
                                    }
                                }
                            }
                            // Read marks are applied once after the loop, using the highest own
                            // read id seen.
                            if (maxReadId > 0) {
                                chat.messageAdapter.markReadUpTo(maxReadId);
                            }
                            // Unlike the history branch, a poll advances only the in-memory cursor
                            // and never writes preferences.
                            if (newestId > 0) {
                                if (newestId > MessageSync.lastChatAfterId) {
                                    MessageSync.lastChatAfterId = newestId;
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    ApiResponse permissionResult = this.response;
                    ChatActivity screen = this.activity;
                    if (permissionResult.isSuccess()) {
                        JSONObject permissionData = permissionResult.data;
                        if (permissionData != null) {
                            // A missing can_send counts as allowed. The send button is refreshed
                            // before the hint is shown or hidden.
                            screen.canSend = permissionData.optBoolean("can_send", true);
                            String reason = permissionData.optString("send_reason", "");
                            screen.updateSendButton();
                            if (screen.canSend) {
                                View hintView = screen.strangerHint;
                                if (hintView != null) {
                                    // GONE, so the hint takes no space while sending is allowed.
                                    hintView.setVisibility(View.GONE);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("strangerHint");
                                    throw null;
                                }
                            }
                            View hintView = screen.strangerHint;
                            if (hintView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("strangerHint");
                                throw null;
                            }
                            hintView.setVisibility(View.VISIBLE);
                            TextView hintText = screen.strangerHint;
                            if (hintText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("strangerHint");
                                throw null;
                            }
                            Intrinsics.checkNotNull(reason);
                            // An empty send_reason is replaced by the fixed follow-to-chat hint
                            // text.
                            if (reason.length() <= 0) {
                                reason = "关注后可继续聊天";
                            }
                            hintText.setText(reason);
                            return;
                        }
                        return;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, including JSON errors from getJSONObject, without
            // wrapping it.
            throw rethrowUnchecked(thrown);
        }
    }

    // Lets checked JSON exceptions escape run() unwrapped.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
