/*
 * Acts as one Function1 that runs one of five UI actions, chosen by the case index given at
 * construction, after casting the stored target and the argument to the types that case needs.
 * Case 0 hands a float level to a WaveStepRunnable on the call screen's UI thread. Cases 1 and 2
 * turn a conversation JSON into a group or private chat launch. Case 3 routes a tapped
 * notification and marks it read locally and, with a token, remotely. Any other index sends a
 * reply from a bottom sheet with the given URL. Every branch returns Unit, and any Throwable
 * escapes invoke unwrapped through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.veyra.CallActivity;
import com.example.veyra.ChatActivity;
import com.example.veyra.ConversationAdapter;
import com.example.veyra.ConversationListFragment;
import com.example.veyra.ConversationsActivity;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.NotificationAdapter;
import com.example.veyra.NotificationFragment;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.ReplyBottomSheet;
import com.example.veyra.UserActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class UiActionHandler implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 3 pick fixed cases, and every other value, negatives
     * included, falls to the reply-sending default.
     */
    public final int caseIndex;
    /**
     * Cast inside each branch, so an index paired with the wrong kind of target fails with
     * ClassCastException only when invoke runs.
     */
    public final Object target;

    public UiActionHandler(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p) {
        try {
            switch (caseIndex) {
                case 0: {
                    CallActivity callActivity = (CallActivity) target;
                    // Unboxing makes a null argument fail here with NullPointerException.
                    float level = (Float) p;
                    // runOnUiThread keeps the wave update on the UI thread whichever thread calls
                    // invoke; the 5 is passed to WaveStepRunnable unchanged.
                    callActivity.runOnUiThread(new WaveStepRunnable(callActivity, level, 5));
                    return Unit.INSTANCE;
                }
                case 1: {
                    ConversationListFragment this$0 = (ConversationListFragment) target;
                    ConversationAdapter adapter = this$0.adapter;
                    JSONObject conv = (JSONObject) p;
                    // Rejects a null conversation up front, naming the parameter conv, before any
                    // JSON read.
                    KotlinSupport.checkNotNullParameter(conv, "conv");
                    // Group rows record how far they were read and open GroupChatActivity, while
                    // all other rows skip that and open ChatActivity.
                    if (conv.optBoolean("is_group", false)) {
                        int groupId = conv.optInt("id");
                        // Stores last_msg_id (0 when absent) in the group_read preferences under a
                        // key built by JsonArrayUtil.concat from the group id and "seen_"; apply
                        // writes in the background.
                        this$0.requireContext().getSharedPreferences("group_read", 0).edit()
                                .putInt(JsonArrayUtil.concat(groupId, "seen_"), conv.optInt("last_msg_id", 0)).apply();
                        Context requireContext = this$0.requireContext();
                        // Passes the same last_msg_id for this group to
                        // RuntimeSupport.saveMentionClearCount.
                        RuntimeSupport.saveMentionClearCount(requireContext, groupId, conv.optInt("last_msg_id", 0));
                        String lastMessage = conv.optString("last_message", "");
                        String lastMessageAt = conv.optString("last_message_at", "");
                        // Finds the first adapter row that is a group with the same id, copies the
                        // latest message text and time into it, clears mention_me and redraws just
                        // that row; with no match the list is untouched.
                        List items = adapter.items;
                        int size = items.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject item = (JSONObject) items.get(i);
                            if (item.optBoolean("is_group", false) && item.optInt("id", 0) == groupId) {
                                item.put("last_message", lastMessage);
                                item.put("last_message_at", lastMessageAt);
                                item.put("mention_me", false);
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                        Intent intent = new Intent(this$0.requireContext(), GroupChatActivity.class);
                        intent.putExtra("group_id", groupId);
                        // For group rows the nested user object supplies the title, falling back
                        // to 群聊 when it or its nickname is absent.
                        JSONObject group = conv.optJSONObject("user");
                        String groupName = "群聊";
                        if (group != null) {
                            String nickname = group.optString("nickname", "群聊");
                            if (nickname != null) {
                                groupName = nickname;
                            }
                        }
                        intent.putExtra("group_name", groupName);
                        this$0.startActivity(intent);
                        return Unit.INSTANCE;
                    }
                    JSONObject optJSONObject = conv.optJSONObject("user");
                    // The peer id comes from user.id when a user object exists, else from
                    // top-level user_id, so {"user_id":7} gives 7 and a conversation with neither
                    // gives 0.
                    int userId = optJSONObject != null ? optJSONObject.optInt("id", 0) : conv.optInt("user_id", 0);
                    JSONObject user = conv.optJSONObject("user");
                    String nickname;
                    // optString without a fallback gives an empty string for a missing nickname,
                    // which triggers the username fallback: user {"username":"u1"} yields u1, and
                    // no user object yields 用户.
                    if (user == null || (nickname = user.optString("nickname")) == null) {
                        nickname = "";
                    }
                    if (nickname.length() == 0) {
                        String fallbackName = "用户";
                        if (user != null) {
                            String username = user.optString("username", "用户");
                            if (username != null) {
                                fallbackName = username;
                            }
                        }
                        nickname = fallbackName;
                    }
                    // Unlike the group path, the private chat intent also carries the avatar,
                    // defaulting to an empty string.
                    Intent intent2 = new Intent(this$0.requireContext(), ChatActivity.class);
                    intent2.putExtra("user_id", userId);
                    intent2.putExtra("nickname", nickname);
                    String avatar = "";
                    if (user != null) {
                        String optString = user.optString("avatar", "");
                        if (optString != null) {
                            avatar = optString;
                        }
                    }
                    intent2.putExtra("avatar", avatar);
                    this$0.startActivity(intent2);
                    return Unit.INSTANCE;
                }
                case 2: {
                    ConversationsActivity this$02 = (ConversationsActivity) target;
                    JSONObject conv = (JSONObject) p;
                    // static read kept for its class-initialization side effect
                    int classInit = ConversationsActivity.DEFAULT_FLAGS;
                    KotlinSupport.checkNotNullParameter(conv, "conv");
                    JSONObject optJSONObject2 = conv.optJSONObject("user");
                    // Resolves the id and display name the same way as the private path of case 1,
                    // but starts the chat from the activity itself and passes no avatar.
                    int userId = optJSONObject2 != null ? optJSONObject2.optInt("id", 0) : conv.optInt("user_id", 0);
                    JSONObject user = conv.optJSONObject("user");
                    String nickname = "";
                    if (user != null) {
                        String optString = user.optString("nickname");
                        if (optString != null) {
                            nickname = optString;
                        }
                    }
                    if (nickname.length() == 0) {
                        String fallbackName = "用户";
                        if (user != null) {
                            String username = user.optString("username", "用户");
                            if (username != null) {
                                fallbackName = username;
                            }
                        }
                        nickname = fallbackName;
                    }
                    Intent intent3 = new Intent(this$02, ChatActivity.class);
                    intent3.putExtra("user_id", userId);
                    intent3.putExtra("nickname", nickname);
                    this$02.startActivity(intent3);
                    return Unit.INSTANCE;
                }
                case 3: {
                    NotificationFragment this$03 = (NotificationFragment) target;
                    JSONObject notification = (JSONObject) p;
                    KotlinSupport.checkNotNullParameter(notification, "n");
                    // A missing type defaults to 5, which matches neither route below, so such a
                    // notification opens nothing.
                    int type = notification.optInt("type", 5);
                    int postId = notification.optInt("post_id", 0);
                    JSONObject actor = notification.optJSONObject("actor");
                    int actorId;
                    if (actor != null) {
                        actorId = actor.optInt("id", 0);
                    } else {
                        actorId = 0;
                    }
                    // Type 3 with a positive actor id opens that actor's profile; otherwise any
                    // type except 5 with a positive post id opens the post, e.g. type 1 with
                    // post_id 42 opens post 42, and type 3 without an actor id also falls to this
                    // post check.
                    if (type == 3 && actorId > 0) {
                        Intent intent4 = new Intent(this$03.requireContext(), UserActivity.class);
                        intent4.putExtra("user_id", actorId);
                        String nickname = "用户";
                        if (actor != null) {
                            String optString = actor.optString("nickname", "用户");
                            if (optString != null) {
                                nickname = optString;
                            }
                        }
                        intent4.putExtra("nickname", nickname);
                        String avatar = "";
                        if (actor != null) {
                            String optString = actor.optString("avatar", "");
                            if (optString != null) {
                                avatar = optString;
                            }
                        }
                        intent4.putExtra("avatar", avatar);
                        this$03.startActivity(intent4);
                    } else if (postId > 0 && type != 5) {
                        Intent intent5 = new Intent(this$03.requireContext(), PostDetailActivity.class);
                        intent5.putExtra("post_id", postId);
                        this$03.startActivity(intent5);
                    }
                    // Marking read happens after navigation and only when is_read is explicitly
                    // false; a missing flag counts as already read, and ids of 0 or less are
                    // skipped.
                    if (!notification.optBoolean("is_read", true)) {
                        int notificationId = notification.optInt("id", 0);
                        if (notificationId > 0) {
                            NotificationAdapter notificationAdapter = this$03.adapter;
                            ArrayList items = notificationAdapter.items;
                            int size = items.size();
                            // The local row is flipped to read and redrawn first, so the list
                            // updates even when no token exists and the server call below is
                            // skipped.
                            for (int i = 0; i < size; i++) {
                                if (((JSONObject) items.get(i)).optInt("id", 0) == notificationId) {
                                    ((JSONObject) items.get(i)).put("is_read", true);
                                    notificationAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                            SharedPreferences prefs = AppUtils.prefs;
                            // AppUtils.prefs must be set before a notification is tapped; if not,
                            // an uninitialized-property error naming prefs is raised.
                            if (prefs == null) {
                                KotlinSupport.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }
                            String token = prefs.getString("token", null);
                            // The server task starts only with a non-blank stored token and
                            // receives the token, the notification id and the constant 2.
                            if (token != null && !StringUtils.isBlank(token)) {
                                KotlinSupport.launchTask(31, null, new UserProfileTask(token, notificationId, 2));
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    ReplyBottomSheet this$04 = (ReplyBottomSheet) target;
                    String url = (String) p;
                    // static read kept for its class-initialization side effect
                    int classInit = ReplyBottomSheet.classInit;
                    KotlinSupport.checkNotNullParameter(url, "url");
                    SharedPreferences sharedPreferences = AppUtils.prefs;
                    if (sharedPreferences == null) {
                        KotlinSupport.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    String token = sharedPreferences.getString("token", null);
                    // With no stored token the send is skipped silently, leaving the input and
                    // button untouched.
                    if (token != null) {
                        // inputField and sendButton must already be set on the sheet; otherwise
                        // the error names replyInput or replySendBtn.
                        EditText editText = this$04.inputField;
                        if (editText == null) {
                            KotlinSupport.throwUninitializedPropertyAccessException("replyInput");
                            throw null;
                        }
                        // The text is read before the button is disabled and handed to the task as
                        // a fixed string, so later edits in the field do not change what is sent.
                        String replyText = JsonArrayUtil.textOf(editText);
                        TextView textView = this$04.sendButton;
                        if (textView == null) {
                            KotlinSupport.throwUninitializedPropertyAccessException("replySendBtn");
                            throw null;
                        }
                        // Disabling and dimming the button before launch keeps a second tap from
                        // starting another send.
                        textView.setEnabled(false);
                        View view = this$04.sendButton;
                        if (view == null) {
                            KotlinSupport.throwUninitializedPropertyAccessException("replySendBtn");
                            throw null;
                        }
                        view.setAlpha(0.5f);
                        // replyTargetId may be null and is passed to the task as is, together with
                        // the sheet, text, token and url.
                        Integer num = this$04.replyTargetId;
                        KotlinSupport.launchTask(31, null, new ReplyUploadTask(this$04, replyText, num, token, url));
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // rethrows checked JSON exceptions unchanged
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
