/*
 * One-argument callback for the group chat screen whose action is picked by mode. Mode 0 shows a
 * reply for a message, mode 1 jumps to a message id, mode 2 adds an @mention of the sender to the
 * input, mode 3 starts a background request about the sender, mode 4 resends a failed message, and
 * any other mode sends a non-blank URL. Every branch acts on the same GroupChatActivity and
 * returns Unit. The argument is a JSONObject, an Integer in mode 1 or a String in the default
 * branch, and a wrong type fails the cast. Checked JSON exceptions are rethrown unchecked.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.veyra.GroupChatActivity;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class GroupChatCallback implements Function1 {
    public final int mode;
    public final GroupChatActivity activity;

    /**
     * mode is fixed at construction, so each instance performs a single action.
     */
    public GroupChatCallback(GroupChatActivity groupChatActivity, int mode) {
        this.mode = mode;
        this.activity = groupChatActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            GroupChatActivity groupChatActivity = this.activity;
            Unit unitValue = Unit.INSTANCE;
            switch (this.mode) {
                case 0: {
                    JSONObject message = (JSONObject) obj;
                    int defaultIndex = GroupChatActivity.DEFAULT_INDEX;
                    // A null message fails here, before showReply runs.
                    Intrinsics.checkNotNullParameter(message, "msg");
                    groupChatActivity.showReply(message);
                    return unitValue;
                }
                case 1: {
                    // A null Integer throws NullPointerException on unboxing.
                    int messageId = ((Integer) obj).intValue();
                    Iterator<JSONObject> iterator = groupChatActivity.messageAdapter.messages.iterator();
                    int position = 0;
                    // Find the position of the message with the given id, or -1 if it is not loaded
                    while (true) {
                        if (!iterator.hasNext()) {
                            position = -1;
                            break;
                        }
                        if (iterator.next().optInt("id", 0) == messageId) {
                            break;
                        }
                        position++;
                    }
                    // Example: with loaded ids 10, 12 and 15, id 12 gives position 1 and the list
                    // scrolls there. Id 9 matches nothing, so older messages are loaded through
                    // loadMessagesBefore(9, 0).
                    if (position >= 0) {
                        groupChatActivity.scrollToPosition(position);
                    } else {
                        groupChatActivity.loadMessagesBefore(messageId, 0);
                    }
                    return unitValue;
                }
                case 2: {
                    JSONObject message = (JSONObject) obj;
                    int defaultIndex = GroupChatActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(message, "msg");
                    JSONObject sender = message.optJSONObject("sender");
                    // The id comes from sender_id, then falls back to sender.id, then to 0; a
                    // message with neither is ignored by the check below.
                    int senderId = message.optInt("sender_id", sender != null ? sender.optInt("id", 0) : 0);
                    if (senderId <= 0) {
                        return unitValue;
                    }
                    String senderName = GroupChatActivity.senderName(message);
                    // Mentions are tracked as sender id strings alongside the visible @name text.
                    groupChatActivity.selectedMentions.add(String.valueOf(senderId));
                    EditText input = groupChatActivity.inputField;
                    if (input == null) {
                        // Each read of inputField is checked again; an unset field throws the
                        // Kotlin uninitialized-property exception naming groupInput.
                        Intrinsics.throwUninitializedPropertyAccessException("groupInput");
                        throw null;
                    }
                    String currentText = input.getText().toString();
                    // A space goes in only when the text is non-empty and does not already end
                    // with a space. "hi" becomes "hi @Ann ", and "hi there" becomes "hi there @Ann ".
                    if (currentText.length() > 0 && !currentText.endsWith(" ")) {
                        TextView inputView = groupChatActivity.inputField;
                        if (inputView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("groupInput");
                            throw null;
                        }
                        inputView.append(" ");
                    }
                    TextView mentionView = groupChatActivity.inputField;
                    if (mentionView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("groupInput");
                        throw null;
                    }
                    mentionView.append("@" + senderName + " ");
                    EditText cursorInput = groupChatActivity.inputField;
                    if (cursorInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("groupInput");
                        throw null;
                    }
                    // Moves the cursor to the end, so typing continues after the inserted mention.
                    cursorInput.setSelection(cursorInput.getText().length());
                    Toast.makeText(groupChatActivity, "将提醒 ".concat(senderName), Toast.LENGTH_SHORT).show();
                    return unitValue;
                }
                case 3: {
                    JSONObject message = (JSONObject) obj;
                    int defaultIndex = GroupChatActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(message, "msg");
                    // prefs must be set before this runs, or the uninitialized-property exception
                    // is thrown.
                    SharedPreferences sharedPreferences = AppUtils.prefs;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    String token = sharedPreferences.getString("token", null);
                    // A missing or blank token stops here with a toast and sends no request.
                    if (token == null || StringUtils.isBlank(token)) {
                        Toast.makeText(groupChatActivity, "请先登录", Toast.LENGTH_SHORT).show();
                    } else {
                        JSONObject sender = message.optJSONObject("sender");
                        int senderId = message.optInt("sender_id", sender != null ? sender.optInt("id", 0) : 0);
                        if (senderId > 0) {
                            // Runs ApiActionTask on a new non-daemon thread that starts at once
                            // with the default name and priority; a non-positive sender id starts
                            // nothing.
                            ThreadsKt.thread(true, false, null, null, -1, new ApiActionTask(groupChatActivity, senderId, token, 3));
                        }
                    }
                    return unitValue;
                }
                case 4: {
                    JSONObject message = (JSONObject) obj;
                    int defaultIndex = GroupChatActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(message, "msg");
                    // A non-blank local_uri sends the message again through uploadMedia with that
                    // Uri. Otherwise it goes through uploadMessage with its stored text, sticker,
                    // reply id and mentions.
                    String localUri = message.optString("local_uri", "");
                    Intrinsics.checkNotNull(localUri);
                    boolean isBlank = StringUtils.isBlank(localUri);
                    GroupChatActivity chatActivity = this.activity;
                    if (!isBlank) {
                        // Both paths first drop send_failed, set sending and refresh the list, so
                        // the message is redrawn in the sending state before the upload starts.
                        message.remove("send_failed");
                        message.put("sending", true);
                        chatActivity.messageAdapter.notifyDataSetChanged();
                        Uri uri = Uri.parse(localUri);
                        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
                        // msg_type defaults to 1 when the key is absent.
                        chatActivity.uploadMedia(message, uri, message.optInt("msg_type", 1));
                    } else {
                        message.remove("send_failed");
                        message.put("sending", true);
                        chatActivity.messageAdapter.notifyDataSetChanged();
                        String content = message.optString("content", "");
                        Intrinsics.checkNotNullExpressionValue(content, "optString(...)");
                        String stickerUrl = message.optString("sticker_url", "");
                        Intrinsics.checkNotNullExpressionValue(stickerUrl, "optString(...)");
                        String mentions = message.optString("_mentions", "");
                        Intrinsics.checkNotNullExpressionValue(mentions, "optString(...)");
                        // _reply_id defaults to 0, and the other fields default to empty strings.
                        chatActivity.uploadMessage(message, content, message.optInt("_reply_id", 0), stickerUrl, mentions);
                    }
                    return unitValue;
                }
                default: {
                    String url = (String) obj;
                    int defaultIndex = GroupChatActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(url, "url");
                    // A blank URL is dropped; a non-blank one is sent with empty text.
                    if (!StringUtils.isBlank(url)) {
                        groupChatActivity.sendMessage("", url);
                    }
                    return unitValue;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
