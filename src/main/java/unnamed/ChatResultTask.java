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

/**
 * Runs on the UI thread to apply one API response to a ChatActivity. The kind field picks the
 * handling: 0 upload result, 1 sticker add result, 2 full history load, 3 incremental message
 * poll, and any other value the send-permission check.
 */
public final class ChatResultTask implements Runnable {
    public final int kind;
    public final ApiResponse response;
    public final ChatActivity activity;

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
                    // An empty server message falls back to a fixed failure text, so the toast is
                    // never blank.
                    Toast.makeText(activity, this.response.message.length() == 0 ? "上传失败" : this.response.message, Toast.LENGTH_SHORT).show();
                    return;
                case 1:
                    ApiResponse r = this.response;
                    ChatActivity activity = this.activity;
                    if (r.isSuccess()) {
                        Toast.makeText(activity, "已添加", Toast.LENGTH_SHORT).show();
                        StickerPickerDialog picker = activity.stickerPicker;
                        if (picker != null) {
                            picker.adapter.loadStickers();
                        }
                    } else {
                        Toast.makeText(activity, r.message, Toast.LENGTH_SHORT).show();
                    }
                    return;
                case 2:
                    ApiResponse r2 = this.response;
                    ChatActivity activity2 = this.activity;
                    // A failed response or one without data leaves the current list and the sync
                    // cursor untouched.
                    if (!r2.isSuccess() || r2.data == null) {
                        return;
                    }
                    JSONObject jSONObject = r2.data;
                    if (jSONObject.has("online")) {
                        activity2.setPeerOnline(jSONObject.optString("device_name", ""), jSONObject.optBoolean("online"));
                    }
                    JSONArray optJSONArray = jSONObject.optJSONArray("list");
                    ArrayList arrayList = new ArrayList();
                    if (optJSONArray != null) {
                        int length = optJSONArray.length();
                        for (int i3 = 0; i3 < length; i3++) {
                            // Inserting at index 0 reverses the server order. For example, [a, b,
                            // c] becomes [c, b, a], so the array's first entry ends up as the
                            // bottom row.
                            arrayList.add(0, optJSONArray.getJSONObject(i3));
                        }
                    }
                    MessageAdapter messageAdapter = activity2.messageAdapter;
                    messageAdapter.getClass();
                    List list = messageAdapter.messages;
                    // Replaces the whole list instead of merging. A missing "list" array therefore
                    // empties the adapter.
                    list.clear();
                    list.addAll(arrayList);
                    messageAdapter.notifyDataSetChanged();
                    // Only scrolls when the list is non-empty, because size() - 1 would be -1
                    // otherwise.
                    if (!arrayList.isEmpty()) {
                        RecyclerView recyclerView = activity2.messageList;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("messageList");
                            throw null;
                        }
                        recyclerView.scrollToPosition(arrayList.size() - 1);
                    }
                    int i4 = 0;
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        // Entries without an id count as 0. If no entry has a positive id, neither
                        // the cursor nor the preference changes.
                        i4 = Math.max(i4, ((JSONObject) it.next()).optInt("id", 0));
                    }
                    if (i4 > 0) {
                        // The in-memory cursor only moves forward.
                        if (i4 > MessageSync.lastChatAfterId) {
                            MessageSync.lastChatAfterId = i4;
                        }
                        if (i4 > 0) {
                            SharedPreferences sharedPreferences = AppUtils.prefs;
                            if (sharedPreferences != null) {
                                // Persists this page's highest id so the cursor survives a
                                // restart.
                                sharedPreferences.edit().putInt("last_chat_after_id", i4).apply();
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
                    ApiResponse r3 = this.response;
                    ChatActivity activity3 = this.activity;
                    // isSuccess is not checked here. Any response that carries a "list" array is
                    // applied.
                    JSONObject jSONObject2 = r3.data;
                    if (jSONObject2 != null) {
                        JSONArray optJSONArray2 = jSONObject2.optJSONArray("list");
                        if (optJSONArray2 != null) {
                            SharedPreferences sharedPreferences2 = AppUtils.prefs;
                            if (sharedPreferences2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }
                            int i6 = sharedPreferences2.getInt("user_id", 0);
                            int i7 = 0;
                            int i8 = 0;
                            // Walks the array from the end to the start, which matches the
                            // reversed order used for the full load in kind 2.
                            for (int length2 = optJSONArray2.length() - 1; -1 < length2; length2--) {
                                JSONObject optJSONObject = optJSONArray2.optJSONObject(length2);
                                if (optJSONObject != null) {
                                    int optInt = optJSONObject.optInt("id", 0);
                                    if (optInt > i7) {
                                        i7 = optInt;
                                    }
                                    // Tracks the highest id among the current user's own messages
                                    // that the server reports as read. Read receipts are applied
                                    // once after the loop, not per message.
                                    if (optJSONObject.optInt("sender_id", -1) == i6 && optJSONObject.optBoolean("is_read", false) && optInt > i8) {
                                        i8 = optInt;
                                    }
                                    // Scrolls only when addMessage returns true.
                                    if (activity3.messageAdapter.addMessage(optJSONObject)) {
                                        RecyclerView recyclerView2 = activity3.messageList;
                                        if (recyclerView2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("messageList");
                                            throw null;
                                        }
                                        recyclerView2.scrollToPosition(activity3.messageAdapter.messages.size() - 1);
                                    }
                                }
                            }
                            if (i8 > 0) {
                                activity3.messageAdapter.markReadUpTo(i8);
                            }
                            if (i7 > 0) {
                                // Unlike the full load, the poll advances only the in-memory
                                // cursor and does not write it to preferences.
                                if (i7 > MessageSync.lastChatAfterId) {
                                    MessageSync.lastChatAfterId = i7;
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
                    ApiResponse r4 = this.response;
                    ChatActivity activity4 = this.activity;
                    if (r4.isSuccess()) {
                        JSONObject jSONObject3 = r4.data;
                        if (jSONObject3 != null) {
                            // A missing "can_send" counts as allowed.
                            activity4.canSend = jSONObject3.optBoolean("can_send", true);
                            String optString = jSONObject3.optString("send_reason", "");
                            // The button state is refreshed before the hint, so both reflect the
                            // same canSend value.
                            activity4.updateSendButton();
                            if (activity4.canSend) {
                                View view = activity4.strangerHint;
                                if (view != null) {
                                    // GONE, so the hint takes no space while sending is allowed.
                                    view.setVisibility(View.GONE);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("strangerHint");
                                    throw null;
                                }
                            }
                            View view2 = activity4.strangerHint;
                            if (view2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("strangerHint");
                                throw null;
                            }
                            view2.setVisibility(View.VISIBLE);
                            TextView textView = activity4.strangerHint;
                            if (textView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("strangerHint");
                                throw null;
                            }
                            Intrinsics.checkNotNull(optString);
                            // An empty reason is replaced by the default follow-to-chat hint.
                            if (optString.length() <= 0) {
                                optString = "关注后可继续聊天";
                            }
                            textView.setText(optString);
                            return;
                        }
                        return;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped, so checked JSON exceptions reach the
            // caller as they are.
            throw rethrowUnchecked(thrown);
        }
    }

    // Lets checked JSON exceptions escape run() unwrapped.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
