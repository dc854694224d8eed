/*
 * Runs a one-to-one chat screen. onCreate reads the peer's id, name and avatar from the launching
 * Intent, wires the views and the MessageAdapter, and registers a presence listener with
 * MessageSync, which onDestroy removes. Sending text, stickers or media first adds a JSON entry to
 * the adapter's list, then hands the network work to a task run through KotlinRuntime.thread.
 * onResume puts this screen's hooks and peer id into MessageSync's static fields and schedules a
 * poll task; onPause clears them and cancels the poll. Every network path first reads the login
 * token from AppUtils.prefs.
 */
package com.example.veyra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lookingpet.www.sl.R;

import org.json.JSONObject;

import unnamed.ActivityUpdateAction;
import unnamed.AppUtils;
import unnamed.CallSession;
import unnamed.CallState;
import unnamed.ChatImagePickCallback;
import unnamed.ChatMessageHandler;
import unnamed.ClickListener;
import unnamed.ConversationListener;
import unnamed.EditorActionListener;
import unnamed.EnterKeyListener;
import unnamed.InsetsPaddingListener;
import unnamed.JsonArrayUtil;
import unnamed.KotlinRuntime;
import unnamed.MediaUploadTask;
import unnamed.MessageActionLambda;
import unnamed.MessageSync;
import unnamed.MiscUtils;
import unnamed.SendMessageTask2;
import unnamed.StringUtils;
import unnamed.TaskRunner;
import unnamed.TokenTask;

public final class ChatActivity extends AppCompatActivity {
    public static final int NO_FLAGS;
    /**
     * Null whenever no poll is scheduled. onResume posts a new TaskRunner only while this is null,
     * and onPause cancels and nulls it, so this activity has at most one pending.
     */
    public TaskRunner pollRunnable;
    public final MessageAdapter messageAdapter = new MessageAdapter(0);
    public int peerId;
    public String peerName = "用户";
    public String peerAvatar = "";
    public RecyclerView messageList;
    public EditText inputField;
    public View sendButton;
    public TextView titleText;
    public TextView peerStatus;
    public TextView strangerHint;
    /**
     * Starts true. When false, sendMessage refuses to send and shows the stranger hint instead,
     * and updateSendButton disables and dims the send button.
     */
    public boolean canSend = true;
    /**
     * Bound to the main looper, so the poll task posted here runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public StickerPickerDialog stickerPicker;
    public final ConversationListener presenceListener = new ConversationListener(this, 0);
    /**
     * The three content pickers are registered in field initializers, during construction, which
     * meets the rule that registerForActivityResult be called before the activity is started. Each
     * one pairs the GetContent contract with a ChatImagePickCallback built with a different mode
     * number.
     */
    public final ActivityResultLauncher imagePicker = registerForActivityResult(new ActivityResultContracts.GetContent(),
            new ChatImagePickCallback(this, 2));
    public final ActivityResultLauncher filePicker = registerForActivityResult(new ActivityResultContracts.GetContent(),
            new ChatImagePickCallback(this, 0));
    public final ActivityResultLauncher mediaPicker = registerForActivityResult(new ActivityResultContracts.GetContent(),
            new ChatImagePickCallback(this, 1));

    static {
        NO_FLAGS = 0;
    }

    /**
     * Dismisses the sheet first, so it closes whatever the outcome. If a call is already active
     * (callState is not IDLE), it only shows an "already in a call" toast. With a token and a
     * positive peer id, ActivityUpdateAction runs in the background with the video flag. Otherwise
     * launchCall opens the call screen directly.
     */
    public static final void startCallIfIdle(BottomSheetDialog $dialog, ChatActivity $this, boolean $isVideo) {
        $dialog.dismiss();

        if (CallSession.callState != CallState.IDLE) {
            Toast.makeText($this, "当前正在通话中", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences prefs = AppUtils.prefs;
        android.content.SharedPreferences prefs2 = prefs;
        String token = prefs2.getString("token", null);
        if (token != null && $this.peerId > 0) {
            KotlinRuntime.thread(31, null, new ActivityUpdateAction(0, $this, token, $isVideo));
        } else {
            $this.launchCall($isVideo);
        }
    }

    /**
     * Bit 0x20 of mask discards the preview argument. sendInputText passes 60 (binary 111100),
     * which has that bit set, so typed text always builds a fresh entry. A blank or missing token
     * shows a login toast, and canSend false shows the stranger hint or a fallback message;
     * neither case touches the input field.
     */
    public static void sendMessage(ChatActivity activity, String text, String sticker, JSONObject preview, int mask) {
        try {
            if ((mask & 0x20) != 0) {
                preview = null;
            }
            String str4 = sticker;
            MessageAdapter messageAdapter = activity.messageAdapter;
            SharedPreferences prefs = AppUtils.prefs;

            String token = prefs.getString("token", null);

            String token3 = token;
            if (token3 == null || StringUtils.isBlank(token3)) {
                Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!activity.canSend) {
                CharSequence strangerHintText = activity.strangerHint.getText();
                if (strangerHintText == null || strangerHintText.length() == 0) {
                    strangerHintText = "暂时无法发送消息";
                }
                CharSequence charSequence = strangerHintText;
                Toast.makeText(activity, charSequence, Toast.LENGTH_SHORT).show();
                return;
            }
            // The input is cleared only for a new non-empty message, so a failed check above
            // leaves the typed text in place.
            if (preview == null && text.length() > 0) {
                activity.inputField.getText().clear();
            }
            SharedPreferences prefs2 = AppUtils.prefs;

            int senderId = prefs2.getInt("user_id", 0);
            JSONObject msgJson = preview;
            // A new entry gets a negative id based on the current time, the current user as
            // sender, msg_type 0 and sending=true. sticker_url is added only when the sticker
            // string is non-empty.
            if (preview == null) {
                msgJson = new JSONObject()
                        .put("id", -System.currentTimeMillis())
                        .put("sender_id", senderId)
                        .put("receiver_id", activity.peerId)
                        .put("msg_type", 0)
                        .put("content", text)
                        .put("sending", true);

                if (str4.length() > 0) {
                    msgJson.put("sticker_url", str4);
                }
            }
            JSONObject messageJson = msgJson;
            // Only a newly built entry is appended and scrolled to; a passed-in preview is not
            // added to the list again here.
            if (preview == null) {
                // Throws NullPointerException if the entry is null, before the adapter list is
                // changed.
                messageJson.getClass();
                messageAdapter.messages.add(messageJson);
                messageAdapter.notifyItemInserted(messageAdapter.messages.size() - 1);
                RecyclerView list = activity.messageList;
                list.scrollToPosition(messageAdapter.messages.size() - 1);
            }
            // The task receives the same JSONObject that now sits in the adapter list, along with
            // the text, sticker, token and sender id.
            KotlinRuntime.thread(31, null, new SendMessageTask2(activity, text, str4, token3, senderId, messageJson));
        } catch (Throwable thrown) {
            // JSONObject.put declares JSONException, and sneakyThrow rethrows it unchecked, so the
            // method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens CallActivity as an outgoing call, passing the peer's id, name and avatar and whether
     * the call is video.
     */
    public final void launchCall(boolean isVideo) {
        Intent intent = new Intent(this, CallActivity.class);
        intent.putExtra("outgoing", true);
        intent.putExtra("peer_id", this.peerId);
        intent.putExtra("peer_name", this.peerName);
        intent.putExtra("peer_avatar", this.peerAvatar);
        intent.putExtra("video", isVideo);
        startActivity(intent);
    }

    /**
     * Requires only a non-null token. Builds an entry with the given msgType, empty content, the
     * picked Uri as local_uri and sending=true, shows it at the bottom of the list, then passes
     * that same object and the Uri to uploadMedia.
     */
    public final void sendLocalMedia(Uri uri, int msgType) {
        try {
            if (AppUtils.prefs.getString("token", null) == null) {
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject obj = new JSONObject().put("id", -System.currentTimeMillis());
            SharedPreferences prefs = AppUtils.prefs;

            JSONObject msgJson = obj.put("sender_id", prefs.getInt("user_id", 0))
                    .put("receiver_id", this.peerId)
                    .put("msg_type", msgType)
                    .put("content", "")
                    .put("local_uri", uri.toString())
                    .put("sending", true)
                    ;

            JSONObject obj2 = msgJson;

            obj2.getClass();
            this.messageAdapter.messages.add(obj2);
            this.messageAdapter.notifyItemInserted(this.messageAdapter.messages.size() - 1);
            RecyclerView recyclerView = this.messageList;
            recyclerView.scrollToPosition(this.messageAdapter.messages.size() - 1);
            uploadMedia(obj2, uri, msgType);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void updateSendButton() {
        this.sendButton.setEnabled(this.canSend);
        // Half alpha makes the disabled state visible.
        this.sendButton.setAlpha(this.canSend ? 1.0f : 0.5f);
    }

    public final void uploadMedia(JSONObject message, Uri uri, int type) {
        SharedPreferences prefs = AppUtils.prefs;

        String token = prefs.getString("token", null);

        String tok3 = token;
        // Without a token nothing is uploaded, and the caller's entry is left unchanged.
        if (tok3 == null) return;
        KotlinRuntime.thread(31, null, new MediaUploadTask(type, this, uri, tok3, message, 0));
    }

    /**
     * Does nothing once the activity is finishing or destroyed. Offline shows "离线" (offline) in
     * one colour. Online shows the trimmed nickname followed by "在线" (online) in a second colour:
     * for example, " ab " becomes "ab在线", and a blank nickname gives just "在线". Both colours are
     * packed ARGB ints.
     */
    public final void setPeerOnline(String nickname, boolean z) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        this.peerStatus.setVisibility(View.VISIBLE);
        if (!z) {
            this.peerStatus.setText("离线");
            this.peerStatus.setTextColor(-6642772);
            return;
        }
        String trim = StringUtils.trim(nickname).toString();
        this.peerStatus.setText(trim.length() == 0 ? "在线" : trim.concat("在线"));
        this.peerStatus.setTextColor(-13326253);
    }

    /**
     * Skips peers whose id is zero or less; otherwise runs TokenTask mode 4 with the stored token
     * on a background thread.
     */
    public final void loadPeerProfile() {
        if (this.peerId <= 0) return;
        SharedPreferences prefs = AppUtils.prefs;

        String token = prefs.getString("token", null);
        String token2 = token;
        KotlinRuntime.thread(31, null, new TokenTask(this, token2, 4));
    }

    /**
     * Returns when there is no token; otherwise runs TokenTask mode 3 on a background thread.
     * onResume calls this every time.
     */
    public final void loadHistory() {
        SharedPreferences prefs = AppUtils.prefs;

        String token = prefs.getString("token", null);
        String token2 = token;
        if (token2 == null) return;
        KotlinRuntime.thread(31, null, new TokenTask(this, token2, 3));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chat);
        Window window = getWindow();
        // With decor fitting off, content draws behind the system bars, so the root's insets
        // listener is given the input bar and its original bottom padding.
        WindowCompat.setDecorFitsSystemWindows(window, false);

        ViewGroup chatRoot = findViewById(R.id.chatRoot);

        android.view.View chatInputBar = findViewById(R.id.chatInputBar);
        int paddingBottom = chatInputBar.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(chatRoot, new InsetsPaddingListener(chatInputBar, paddingBottom, 0));
        // Missing extras fall back to id 0, the name "用户" and an empty avatar. The avatar is
        // copied into the adapter before the list is shown.
        this.peerId = getIntent().getIntExtra("user_id", 0);
        String nickname = getIntent().getStringExtra("nickname");
        this.peerName = nickname != null ? nickname : "用户";
        String avatar = getIntent().getStringExtra("avatar");
        this.peerAvatar = avatar != null ? avatar : "";
        MessageAdapter adapter = this.messageAdapter;
        String avatarUrl = this.peerAvatar;
        adapter.getClass();
        adapter.peerAvatarUrl = avatarUrl;
        this.messageList = findViewById(R.id.chatMessageList);
        this.inputField = findViewById(R.id.chatInput);
        this.sendButton = findViewById(R.id.chatSendBtn);
        this.titleText = findViewById(R.id.chatTitle);
        this.peerStatus = findViewById(R.id.chatPeerStatus);
        this.strangerHint = findViewById(R.id.chatStrangerHint);
        TextView title = this.titleText;
        title.setText(this.peerName);
        RecyclerView recyclerView = this.messageList;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the latest entries at the bottom, next to the input bar.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        this.messageList.setAdapter(this.messageAdapter);
        MessageAdapter messageAdapter = this.messageAdapter;
        messageAdapter.listener = new MessageActionLambda(this, 1);
        messageAdapter.clickListener = new ChatMessageHandler(this, 1);
        findViewById(R.id.chatBack).setOnClickListener(new ClickListener(this, 0));
        findViewById(R.id.chatPlusBtn).setOnClickListener(new ClickListener(this, 1));
        findViewById(R.id.chatUserProfile).setOnClickListener(new ClickListener(this, 2));
        findViewById(R.id.chatSendBtn).setOnClickListener(new ClickListener(this, 3));
        this.inputField.setOnEditorActionListener(new EditorActionListener(this, 0));
        this.inputField.setOnKeyListener(new EnterKeyListener(this, 0));

        // Paired with removeListener in onDestroy, so the listener does not stay registered after
        // this activity is destroyed.
        MessageSync.addListener(this.presenceListener);
        MessageAdapter messageAdapter2 = this.messageAdapter;
        SharedPreferences prefs = AppUtils.prefs;

        messageAdapter2.currentUserId = prefs.getInt("user_id", 0);
        String name = this.peerName;
        messageAdapter2.peerName = name;
        SharedPreferences prefs2 = AppUtils.prefs;

        String token = prefs2.getString("token", null);
        String token2 = token;
        // With a non-blank token, a peer id of zero or less returns here and skips
        // loadPeerProfile; otherwise TokenTask mode 0 starts before loadPeerProfile. Without a
        // token, only loadPeerProfile runs.
        if (token2 != null && !StringUtils.isBlank(token2)) {
            if (this.peerId <= 0) return;
            KotlinRuntime.thread(31, null, new TokenTask(this, token2, 0));
        }
        loadPeerProfile();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageSync.removeListener(this.presenceListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses any shared popup before pausing. Dismissal errors are swallowed, and the
        // reference is cleared either way.
        PopupWindow popup = MiscUtils.currentPopup;
        if (popup != null) {
            try {
                popup.dismiss();
            } catch (Exception e) {
                // dismissal failures are ignored
            }
        }
        MiscUtils.currentPopup = null;
        // Cancels the pending poll and nulls it, so the next onResume schedules a fresh one.
        TaskRunner task = this.pollRunnable;
        if (task != null) {
            this.handler.removeCallbacks(task);
        }
        this.pollRunnable = null;
        // Resets MessageSync's active peer to 0 and drops the two hooks that onResume installs.
        MessageSync.activePeerId = 0;
        MessageSync.retryTask = null;
        MessageSync.messageStore = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // History reloads on every resume; then this activity's handlers and peer id are published
        // to MessageSync.
        loadHistory();
        MessageSync.retryTask = new ChatMessageHandler(this, 0);
        MessageSync.messageStore = new MessageActionLambda(this, 0);
        MessageSync.activePeerId = this.peerId;
        // The first poll runs 4000 ms (4 s) after resume.
        if (this.pollRunnable == null) {
            TaskRunner runnable = new TaskRunner(this, 3);
            this.pollRunnable = runnable;
            this.handler.postDelayed(runnable, 4000L);
        }
    }

    /**
     * Whitespace-only input is dropped. The mask 60 includes bit 0x20, so sendMessage builds a new
     * entry with no sticker.
     */
    public final void sendInputText() {
        String trimmedText = JsonArrayUtil.trimmedText(inputField);
        String text = trimmedText;
        if (text.length() == 0) return;
        sendMessage(this, text, "", null, 60);
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged;
        // callers write "throw sneakyThrow(t)" only so the compiler sees a throw.
        throw (T) thrown;
    }
}
