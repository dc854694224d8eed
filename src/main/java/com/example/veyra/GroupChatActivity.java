/*
 * Runs a group chat screen for the group id passed in the intent. It loads and syncs messages on
 * background threads into a GroupMsgAdapter-backed list, and sends text, stickers and media
 * optimistically: each is added at once as a local entry with a negative id and "sending" set,
 * then handed to an upload task. Reply state (replyMessage) and mention state (mentionAll,
 * selectedMentions) are read each time a message is built, so they must be set before sending. The
 * token and user id come from AppUtils.prefs, which must already be initialised or most methods
 * throw. MessageSync.chatSyncId marks this group as the one on screen between onResume and
 * onPause, and onDestroy stores the newest seen id and releases recording resources.
 */
package com.example.veyra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CallSession;
import unnamed.CallState;
import unnamed.ChatActivityResultCallback;
import unnamed.ContextActionFunction;
import unnamed.EditorActionListener;
import unnamed.EnterKeyListener;
import unnamed.GroupChatAction;
import unnamed.GroupChatCallback;
import unnamed.GroupChatClickListener;
import unnamed.GroupChatSyncTask;
import unnamed.GroupChatTask;
import unnamed.InputTextWatcher;
import unnamed.JsonArrayUtil;
import unnamed.ListFactory;
import unnamed.ListUtils;
import unnamed.LoadMessagesTask;
import unnamed.MediaUploadTask;
import unnamed.MessageSync;
import unnamed.MiscUtils;
import unnamed.PlatformCompat;
import unnamed.Preconditions;
import unnamed.RuntimeSupport;
import unnamed.ScrollToBottomTask;
import unnamed.SendGroupMessageTask;
import unnamed.StringUtils;
import unnamed.ViewTask;
import unnamed.VoiceRecordTouchListener2;
import unnamed.WaveStepRunnable;
import unnamed.ArrayHelper;

public final class GroupChatActivity extends AppCompatActivity {
    public int groupId;
    /**
     * Fallback title used until onCreate reads "group_name" from the intent; onCreate falls back
     * to the same text when that extra is missing.
     */
    public String groupName = "群聊";
    public final GroupMsgAdapter messageAdapter;
    public TextView titleText;
    public TextView memberCount;
    public TextView moreButton;
    public RecyclerView messageList;
    public LinearLayout joinWrap;
    public TextView memberPreview;
    public TextView joinButton;
    public TextView statusText;
    public LinearLayout inputBar;
    public EditText inputField;
    public TextView sendButton;
    public LinearLayout replyBar;
    public TextView replyText;
    /**
     * Message being quoted, set by showReply; sendMessage and sendMedia read its "id" and attach
     * it as "_reply_id" only when it is positive.
     */
    public JSONObject replyMessage;
    /**
     * When positive, loadMemberPreview starts its sync in silent mode.
     */
    public int lastMessageId;
    public boolean isMember;
    public boolean loadingHistory;
    /**
     * Re-entry guard for loadMessagesBefore: set before the fetch thread starts, and cleared here
     * only when no usable cursor exists.
     */
    public boolean isFetchingOlder;
    public boolean isOwner;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onDestroy, before the read markers are saved and pending callbacks are cancelled.
     */
    public boolean isDestroyed;
    public volatile boolean isRecording;
    public volatile boolean isPolling;
    /**
     * Posted on mainHandler, so onDestroy must remove it from that same handler.
     */
    public GroupChatTask scrollTask;
    /**
     * Posted on delayHandler, so onDestroy removes it from that handler rather than from
     * mainHandler.
     */
    public GroupChatTask hintTask;
    public boolean initialized;
    public float dragDistance;
    public boolean isOutgoing;
    /**
     * When true, outgoing mentions are encoded as "0" and selectedMentions is ignored.
     */
    public boolean mentionAll;
    public final ActivityResultLauncher permissionLauncher;
    public final ActivityResultLauncher activityLauncher;
    public final ArrayList pendingList = new ArrayList<>();
    /**
     * Insertion-ordered and free of duplicates; joined with "," into the "_mentions" string, so
     * picking users 5 then 9 gives "5,9".
     */
    public final LinkedHashSet selectedMentions = new LinkedHashSet<>();
    public final Handler mainHandler;
    public StickerPickerDialog stickerDialog;
    public final ActivityResultLauncher mediaLauncher;
    public final Handler delayHandler;
    public final LinkedHashMap messageCache;

    public GroupChatActivity() {
        // AndroidX requires launchers to be registered before the activity reaches STARTED, so all
        // three are created in the constructor. They share one callback class and are told apart
        // by the index 0, 1 or 2.
        ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ChatActivityResultCallback(this, 0));
        Intrinsics.checkNotNullExpressionValue(permissionLauncher, "registerForActivityResult(...)");
        this.permissionLauncher = permissionLauncher;
        ActivityResultLauncher activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ChatActivityResultCallback(this, 1));
        Intrinsics.checkNotNullExpressionValue(activityLauncher, "registerForActivityResult(...)");
        this.activityLauncher = activityLauncher;
        this.messageAdapter = new GroupMsgAdapter(0);
        this.mainHandler = new Handler(Looper.getMainLooper());
        ActivityResultLauncher mediaLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ChatActivityResultCallback(this, 2));
        Intrinsics.checkNotNullExpressionValue(mediaLauncher, "registerForActivityResult(...)");
        this.mediaLauncher = mediaLauncher;
        this.delayHandler = new Handler(Looper.getMainLooper());
        this.messageCache = new LinkedHashMap();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        // A missing extra yields 0, and the groupId <= 0 check at the end of onCreate then closes
        // the screen.
        this.groupId = getIntent().getIntExtra("group_id", 0);
        String nameExtra = getIntent().getStringExtra("group_name");
        String groupName = nameExtra == null ? "群聊" : nameExtra;
        this.groupName = groupName;
        this.titleText = (TextView) findViewById(R.id.groupTitle);
        findViewById(R.id.groupPlusBtn).setOnClickListener(new GroupChatClickListener(this, 1));
        ((ImageView) findViewById(R.id.groupVoiceBtn)).setOnClickListener(new GroupChatClickListener(this, 5));
        TextView talkBtn = (TextView) findViewById(R.id.groupTalkBtn);
        View hintOverlay = findViewById(R.id.voiceHintOverlay);
        ImageView voiceHintIcon = (ImageView) findViewById(R.id.voiceHintIcon);
        TextView voiceHintText = (TextView) findViewById(R.id.voiceHintText);
        // The talk button receives the hint overlay views so the touch listener can update them
        // while a voice recording is in progress.
        talkBtn.setOnTouchListener(new VoiceRecordTouchListener2(this, talkBtn, voiceHintIcon, voiceHintText, hintOverlay));
        SharedPreferences sharedPreferences = AppUtils.prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String token = sharedPreferences.getString("token", null);
        // With no stored token, the background action is never started, but the rest of setup
        // still runs.
        if (token != null) {
            ThreadsKt.thread(true, false, null, null, -1, new GroupChatAction(this, token, 2));
        }
        this.memberCount = (TextView) findViewById(R.id.groupMemberCount);
        this.moreButton = (TextView) findViewById(R.id.groupMoreBtn);
        this.messageList = (RecyclerView) findViewById(R.id.groupMsgList);
        this.joinWrap = (LinearLayout) findViewById(R.id.groupJoinWrap);
        this.memberPreview = (TextView) findViewById(R.id.groupMemberPreview);
        this.joinButton = (TextView) findViewById(R.id.groupJoinBtn);
        this.statusText = (TextView) findViewById(R.id.groupStatus);
        this.inputBar = (LinearLayout) findViewById(R.id.groupInputBar);
        this.inputField = (EditText) findViewById(R.id.groupInput);
        this.sendButton = (TextView) findViewById(R.id.groupSendBtn);
        TextView titleView = this.titleText;
        if (titleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupTitle");
            throw null;
        }
        titleView.setText(groupName);
        ((TextView) findViewById(R.id.groupBack)).setOnClickListener(new GroupChatClickListener(this, 6));
        RecyclerView recyclerView = this.messageList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupMsgList");
            throw null;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end fills the list from the bottom, so a short history sits right
        // above the input bar.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView messageListView = this.messageList;
        if (messageListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupMsgList");
            throw null;
        }
        GroupMsgAdapter groupMsgAdapter = this.messageAdapter;
        messageListView.setAdapter(groupMsgAdapter);
        // The adapter reports taps, replies, jumps to a quoted message, avatar long-presses,
        // recalls and retries back to this activity; each callback class picks its action by the
        // index passed with it.
        groupMsgAdapter.clickCallback = new ContextActionFunction(this, 0);
        groupMsgAdapter.replyCallback = new GroupChatCallback(this, 0);
        groupMsgAdapter.scrollToMsgCallback = new GroupChatCallback(this, 1);
        groupMsgAdapter.avatarLongClickCallback = new GroupChatCallback(this, 2);
        groupMsgAdapter.recallCallback = new GroupChatCallback(this, 3);
        groupMsgAdapter.retryCallback = new GroupChatCallback(this, 4);
        View moreBtn = this.moreButton;
        if (moreBtn == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupMoreBtn");
            throw null;
        }
        moreBtn.setOnClickListener(new GroupChatClickListener(this, 0));
        View joinBtn = this.joinButton;
        if (joinBtn == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupJoinBtn");
            throw null;
        }
        joinBtn.setOnClickListener(new GroupChatClickListener(this, 2));
        View sendBtn = this.sendButton;
        if (sendBtn == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupSendBtn");
            throw null;
        }
        sendBtn.setOnClickListener(new GroupChatClickListener(this, 3));
        TextView inputText = this.inputField;
        if (inputText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupInput");
            throw null;
        }
        inputText.setOnEditorActionListener(new EditorActionListener(this, 1));
        View inputView = this.inputField;
        if (inputView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupInput");
            throw null;
        }
        inputView.setOnKeyListener(new EnterKeyListener(this, 1));
        this.replyBar = (LinearLayout) findViewById(R.id.groupReplyBar);
        this.replyText = (TextView) findViewById(R.id.groupReplyText);
        findViewById(R.id.groupReplyCancel).setOnClickListener(new GroupChatClickListener(this, 4));
        TextView input = this.inputField;
        if (input == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupInput");
            throw null;
        }
        input.addTextChangedListener(new InputTextWatcher(this, 0));
        // The listeners above are attached before this check, but with an invalid id the activity
        // finishes and no messages are requested.
        if (this.groupId <= 0) {
            Toast.makeText(this, "群聊不存在", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            loadMessages(false);
        }
    }

    public final void loadMemberPreview() {
        SharedPreferences sharedPreferences = AppUtils.prefs;
        if (sharedPreferences != null) {
            String token = sharedPreferences.getString("token", null);
            if (token == null) {
                return;
            }
            // The sync runs silently while lastMessageId is positive, so the loading status is not
            // shown.
            boolean silent = this.lastMessageId > 0;
            ThreadsKt.thread(true, false, null, null, -1, new GroupChatSyncTask(this, token, silent, 1));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    public final void loadMessages(boolean silent) {
        SharedPreferences sharedPreferences = AppUtils.prefs;
        if (sharedPreferences != null) {
            String token = sharedPreferences.getString("token", null);
            // Only a non-silent load shows the "loading" status text; a silent sync updates the
            // list without it.
            if (!silent) {
                TextView statusView = this.statusText;
                if (statusView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("groupStatus");
                    throw null;
                }
                statusView.setVisibility(View.VISIBLE);
                TextView statusLabel = this.statusText;
                if (statusLabel != null) {
                    statusLabel.setText("加载中…");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("groupStatus");
                    throw null;
                }
            }
            // Unlike the other senders, this call does not check the token for null and passes it
            // to the task as is.
            ThreadsKt.thread(true, false, null, null, -1, new GroupChatSyncTask(this, token, silent, 0));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    public final void scrollToBottom() {
        // Empty lists are skipped. The scroll is posted so it runs after the RecyclerView has laid
        // out the newly added item.
        if (this.messageAdapter.messages.size() > 0) {
            RecyclerView recyclerView = this.messageList;
            if (recyclerView != null) {
                recyclerView.post(new ScrollToBottomTask(this, 0));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("groupMsgList");
                throw null;
            }
        }
    }

    /**
     * Sets the reply target and shows the reply bar with "引用 <sender>: <label>". The label picks
     * the first match in this order: a non-empty sticker_url or msg_type 4, then msg_type 1, 2 or
     * 3, then the content cut to 30 characters, then the generic tag.
     */
    public final void showReply(final JSONObject msg) {
        this.replyMessage = msg;
        TextView replyTextView = this.replyText;
        if (replyTextView != null) {
            StringBuilder sb = new StringBuilder().append("引用 ").append(senderName(msg)).append(": ");
            String stickerUrl = msg.optString("sticker_url", "");
            Intrinsics.checkNotNullExpressionValue(stickerUrl, "optString(...)");
            String label = "[消息]";
            // The sticker check comes first, so a msg_type 0 message carrying a sticker_url is
            // labelled as a sticker and not by its empty text.
            if (stickerUrl.length() > 0 || msg.optInt("msg_type", 0) == 4) {
                label = "[表情包]";
            } else {
                int msgType = msg.optInt("msg_type", 0);
                if (msgType == 1) {
                    label = "[图片]";
                } else if (msgType == 2) {
                    label = "[语音]";
                } else if (msgType == 3) {
                    label = "[视频]";
                } else {
                    String content = msg.optString("content", "");
                    Intrinsics.checkNotNullExpressionValue(content, "optString(...)");
                    label = StringUtils.truncate(30, content);
                    // Covers text messages whose content is empty; for example, msg_type 0 with
                    // content "" shows "[消息]".
                    if (label.length() == 0) {
                        label = "[消息]";
                    }
                }
            }
            replyTextView.setText(sb.append(label).toString());
            LinearLayout replyBarView = this.replyBar;
            if (replyBarView != null) {
                replyBarView.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("groupReplyBar");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("groupReplyText");
        throw null;
    }

    public final void startCall(boolean video) {
        CallState callState = CallSession.callState;
        CallState idle = CallState.IDLE;
        // Only one call can run at a time, so any CallSession state other than IDLE refuses a new
        // call.
        if (callState != idle) {
            Toast.makeText(this, "当前正在通话中", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences sharedPreferences = AppUtils.prefs;
        if (sharedPreferences != null) {
            String storedToken = sharedPreferences.getString("token", null);
            String token = storedToken;
            if (token == null || StringUtils.isBlank(token)) {
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                return;
            }
            int groupId = this.groupId;
            String name = this.groupName;
            Intrinsics.checkNotNullParameter(name, "gname");
            // The call target fields are written only while the session is still idle, so a call
            // that started since the first check keeps its own group id, name and video flag.
            if (CallSession.callState == idle) {
                CallSession.mediaState = groupId;
                CallSession.pendingText = name;
                CallSession.videoCall = video;
            }
            // The "outgoing" extra tells CallActivity to place the call; the target itself travels
            // through the CallSession fields set above, not through the intent.
            startActivity(new Intent(this, (Class<?>) CallActivity.class).putExtra("outgoing", true).putExtra("video", video));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    public final void sendInputText() {
        EditText editText = this.inputField;
        if (editText != null) {
            String raw = JsonArrayUtil.textOf(editText);
            // An empty input sends nothing. Stickers pass through sendMessage with empty text
            // instead of through this method.
            if (raw.length() == 0) {
                return;
            }
            sendMessage(raw, "");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("groupInput");
        throw null;
    }

    public final void sendMedia(Uri uri, int msgType) {
        try {
            String encodedMentions;
            // The local placeholder gets the negated current time in milliseconds as its id. For
            // example, 5000 ms gives -5000, so it can never clash with the positive ids that
            // server messages carry.
            JSONObject message = new JSONObject().put("id", -System.currentTimeMillis());
            SharedPreferences sharedPreferences = AppUtils.prefs;
            if (sharedPreferences != null) {
                // "local_uri" lets the list show the picked file before any upload finishes;
                // "content" stays empty for media.
                message.put("sender_id", sharedPreferences.getInt("user_id", 0)).put("msg_type", msgType).put("content", "").put("local_uri", uri.toString()).put("sending", true);
                if (this.mentionAll) {
                    encodedMentions = "0";
                } else {
                    encodedMentions = ListUtils.joinToString(this.selectedMentions, ",", null, null, null, 62);
                }
                String mentions = encodedMentions;
                // An empty string (no mention) leaves "_mentions" off the message entirely.
                if (mentions.length() > 0) {
                    message.put("_mentions", mentions);
                }
                JSONObject quotedMessage = this.replyMessage;
                Integer quotedId = quotedMessage != null ? Integer.valueOf(quotedMessage.optInt("id", 0)) : null;
                Integer replyIdOrNull = quotedId;
                if (replyIdOrNull != null) {
                    int replyId = replyIdOrNull.intValue();
                    // Replying to a message that is itself still pending (negative id) or has id 0
                    // attaches no "_reply_id".
                    Integer positiveReplyId = replyId > 0 ? replyIdOrNull : null;
                    if (positiveReplyId != null) {
                        message.put("_reply_id", positiveReplyId.intValue());
                    }
                }
                JSONObject tm = message;
                Intrinsics.checkNotNull(tm);
                // The entry is added and scrolled into view before the upload starts, so it
                // appears immediately with "sending" set.
                this.messageAdapter.addMessage(tm);
                scrollToBottom();
                uploadMedia(tm, uri, msgType);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void uploadMedia(JSONObject tmp, Uri uri, int msgType) {
        SharedPreferences sharedPreferences = AppUtils.prefs;
        if (sharedPreferences != null) {
            String token = sharedPreferences.getString("token", null);
            // Without a token no upload starts, and the placeholder already added stays in the
            // list as it is.
            if (token == null) {
                return;
            }
            // The upload runs on a new daemon thread and receives the placeholder so its result
            // can be matched back to that entry.
            ThreadsKt.thread(true, false, null, null, -1, new MediaUploadTask(msgType, this, uri, token, tmp, 2));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    public final void sendMessage(String txt, String stickerUrl) {
        try {
            String encodedMentions;
            SharedPreferences sharedPreferences = AppUtils.prefs;
            if (sharedPreferences != null) {
                String token = sharedPreferences.getString("token", null);
                String loginToken = token;
                // A null or blank token stops the send before anything is added to the list or
                // cleared from the input.
                if (loginToken == null || StringUtils.isBlank(loginToken)) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (this.mentionAll) {
                    encodedMentions = "0";
                } else {
                    encodedMentions = ListUtils.joinToString(this.selectedMentions, ",", null, null, null, 62);
                }
                String mentions = encodedMentions;
                JSONObject quotedMessage = this.replyMessage;
                // With no reply target, rid is 0; this raw value, even if it is negative, is what
                // uploadMessage receives.
                int rid = quotedMessage != null ? quotedMessage.optInt("id", 0) : 0;
                // The input is cleared only for text sends. A sticker send passes empty text and
                // leaves any draft in the field.
                if (txt.length() > 0) {
                    TextView inputView = this.inputField;
                    if (inputView != null) {
                        inputView.setText("");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("groupInput");
                        throw null;
                    }
                }
                JSONObject message = new JSONObject().put("id", -System.currentTimeMillis());
                SharedPreferences userPrefs = AppUtils.prefs;
                if (userPrefs != null) {
                    // Text and sticker sends both use msg_type 0; a sticker is told apart only by
                    // the extra "sticker_url" key.
                    JSONObject localMessage = message.put("sender_id", userPrefs.getInt("user_id", 0)).put("msg_type", 0).put("content", txt).put("sending", true);
                    if (stickerUrl.length() > 0) {
                        localMessage.put("sticker_url", stickerUrl);
                    }
                    if (mentions.length() > 0) {
                        localMessage.put("_mentions", mentions);
                    }
                    // As in sendMedia, only a positive quoted id is stored on the local entry.
                    if (rid > 0) {
                        localMessage.put("_reply_id", rid);
                    }
                    JSONObject tm = localMessage;
                    Intrinsics.checkNotNull(tm);
                    this.messageAdapter.addMessage(tm);
                    scrollToBottom();
                    uploadMessage(tm, txt, rid, stickerUrl, mentions);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void uploadMessage(JSONObject tmp, String txt, int rid, String stickerUrl, String mentions) {
        SharedPreferences sharedPreferences = AppUtils.prefs;
        if (sharedPreferences != null) {
            String token = sharedPreferences.getString("token", null);
            if (token == null) {
                return;
            }
            // The send runs on a daemon thread with all fields of the message plus the local entry
            // tmp, which is the one the result must replace.
            ThreadsKt.thread(true, false, null, null, -1, new SendGroupMessageTask(this, txt, token, stickerUrl, mentions, rid, tmp));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    public final void scrollToPosition(final int position) {
        RecyclerView recyclerView = this.messageList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupMsgList");
            throw null;
        }
        // The smooth scroll runs first; the ViewTask is posted 400 ms later so it acts on the
        // target row once the scroll has had time to bring it on screen.
        recyclerView.smoothScrollToPosition(position);
        View listView = this.messageList;
        if (listView != null) {
            listView.postDelayed(new ViewTask(this, position, 0), 400L);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("groupMsgList");
            throw null;
        }
    }

    /**
     * Asks for history older than the oldest loaded server message while searching for message
     * loadId; step counts the rounds so far. A second request is ignored while one is still
     * pending.
     */
    public final void loadMessagesBefore(final int loadId, final int step) {
        if (this.isFetchingOlder) {
            return;
        }
        // Caps the search at 20 rounds, steps 0 through 19, after which the user is told the
        // message is too old.
        if (step >= 20) {
            Toast.makeText(this, "该消息太早,已不在加载范围", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences sharedPreferences = AppUtils.prefs;
        if (sharedPreferences != null) {
            String token = sharedPreferences.getString("token", null);
            if (token == null) {
                return;
            }
            this.isFetchingOlder = true;
            // The "searching" toast appears only on the first round, so repeated rounds do not
            // stack toasts.
            if (step == 0) {
                Toast.makeText(this, "正在查找原消息…", Toast.LENGTH_SHORT).show();
            }
            Iterable messages = (Iterable) this.messageAdapter.messages;
            ArrayList ids = new ArrayList<>(ListFactory.fromIterable(messages));
            for (JSONObject item : (Iterable<JSONObject>) messages) {
                ids.add(Integer.valueOf(item.optInt("id", 0)));
            }
            // Local placeholders have negative ids and must not become the cursor, so only
            // positive ids are kept.
            ArrayList positiveIds = new ArrayList<>();
            for (Object element : ids) {
                Number id = (Number) element;
                if (id.intValue() > 0) {
                    positiveIds.add(element);
                }
            }
            // Linear scan for the smallest kept id. For example, ids [-5, 40, 12, 37] leave [40,
            // 12, 37], and the cursor becomes 12.
            Iterator iterator = positiveIds.iterator();
            Comparable min = null;
            if (iterator.hasNext()) {
                min = (Comparable) iterator.next();
                while (iterator.hasNext()) {
                    Comparable next = (Comparable) iterator.next();
                    if (min.compareTo(next) > 0) {
                        min = next;
                    }
                }
            }
            Integer cursor = (Integer) min;
            // A cursor of 1 or less, or no server message at all, means there is nothing older to
            // ask for, so the flag is reset here and the search ends.
            if (cursor != null && cursor.intValue() > 1) {
                ThreadsKt.thread(true, false, null, null, -1, new LoadMessagesTask(this, cursor, token, loadId, step));
                return;
            }
            this.isFetchingOlder = false;
            Toast.makeText(this, "原消息太早,已不在服务端记录窗口内", Toast.LENGTH_SHORT).show();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    /**
     * Shakes the name and avatar views of every message by senderId that currently has a view on
     * screen; rows that are off screen have no child view and are not touched.
     */
    public final void shakeBubblesBySender(int senderId) {
        float density = getResources().getDisplayMetrics().density;
        ViewGroup listView = this.messageList;
        if (listView != null) {
            int count = listView.getChildCount();
            for (int i = 0; i < count; i++) {
                RecyclerView recyclerView = this.messageList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("groupMsgList");
                    throw null;
                }
                View child = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                // The binding adapter position maps the view back to its message; a null result
                // from the lookup makes the loop skip that view.
                int pos = vh.getBindingAdapterPosition();
                JSONObject message = ListUtils.getOrNull(this.messageAdapter.messages, pos);
                if (message != null && message.optInt("sender_id", 0) == senderId) {
                    List views = null;
                    // Messages from the current user show their avatar and name, others their
                    // avatar and avatar text; any other holder type gives no views and is skipped.
                    if (vh instanceof GroupMsgAdapter.MineVH) {
                        views = ArrayHelper.asList(new View[]{((GroupMsgAdapter.MineVH) vh).avatarImage, ((GroupMsgAdapter.MineVH) vh).nameText});
                    } else if (vh instanceof GroupMsgAdapter.OtherVH) {
                        views = ArrayHelper.asList(new View[]{((GroupMsgAdapter.OtherVH) vh).avatarImage, ((GroupMsgAdapter.OtherVH) vh).avatarText});
                    }
                    List targets = views;
                    if (targets != null) {
                        Iterator iterator = targets.iterator();
                        while (iterator.hasNext()) {
                            View v = (View) iterator.next();
                            // Each view moves left by 10 dp over 50 ms, with density turning dp
                            // into pixels; WaveStepRunnable then continues the motion from the end
                            // of this step.
                            v.animate().translationXBy((-density) * 10).setDuration(50L).withEndAction(new WaveStepRunnable(v, density, 1)).start();
                        }
                    }
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("groupMsgList");
        throw null;
    }

    public final void handleSystemMessage(JSONObject msg) {
        // Only messages of type "system" with a positive id are handled; anything else returns at
        // once.
        if (Intrinsics.areEqual(msg.optString("type", ""), "system") && msg.optInt("id", 0) > 0) {
            SharedPreferences sharedPreferences = AppUtils.prefs;
            if (sharedPreferences != null) {
                int myId = sharedPreferences.getInt("user_id", 0);
                // When the message concerns the current user, that user's own bubbles are shaken
                // and the device vibrates.
                if (Preconditions.containsUser(myId, msg)) {
                    SharedPreferences userPrefs = AppUtils.prefs;
                    if (userPrefs != null) {
                        shakeBubblesBySender(userPrefs.getInt("user_id", 0));
                        vibrateAndShake();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }

    public final void vibrateAndShake() {
        Vibrator vibrator;
        try {
            Object systemService = getSystemService("vibrator");
            if (systemService instanceof Vibrator) {
                vibrator = (Vibrator) systemService;
            } else {
                vibrator = null;
            }
            Vibrator v = vibrator;
            // Vibration is tried only on API 26 or newer and only if the device has a vibrator.
            // Any exception is swallowed so that the screen shake below still runs.
            if (Build.VERSION.SDK_INT >= 26 && v != null && v.hasVibrator()) {
                v.vibrate(PlatformCompat.createWaveform(new long[]{0, 60, 60, 60}));
            }
        } catch (Exception e) {
        }
        final View root = findViewById(android.R.id.content);
        final float dp = getResources().getDisplayMetrics().density;
        // The whole content view shifts left by 8 dp over 50 ms as the first step of a shake that
        // WaveStepRunnable continues.
        root.animate().translationXBy((-dp) * 8).setDuration(50L).withEndAction(new WaveStepRunnable(root, dp, 0)).start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of -1 is Activity.RESULT_OK; only that result for request 4201 closes this
        // chat.
        if (requestCode == 4201 && resultCode == -1) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PopupWindow popupWindow = MiscUtils.currentPopup;
        if (popupWindow != null) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
            }
        }
        // The shared popup reference is cleared even if dismiss threw, so no later code touches a
        // popup from a destroyed window.
        MiscUtils.currentPopup = null;
        this.isDestroyed = true;
        // The marker is reset only if it still names this group, so another chat screen that has
        // already claimed it keeps it.
        if (MessageSync.chatSyncId == this.groupId) {
            MessageSync.chatSyncId = 0;
        }
        try {
            MediaRecorder recorder = unnamed.Intrinsics.mediaRecorder;
            if (recorder != null) {
                // Release errors are ignored; the shared recorder and recording file fields are
                // nulled either way, and the unfinished recording file is deleted.
                recorder.release();
            }
        } catch (Exception e) {
        }
        unnamed.Intrinsics.mediaRecorder = null;
        File file = unnamed.Intrinsics.recordFile;
        if (file != null) {
            file.delete();
        }
        unnamed.Intrinsics.recordFile = null;
        try {
            // Remember the newest message id as read for this group
            Iterator iterator = this.messageAdapter.messages.iterator();
            int maxId = 0;
            while (iterator.hasNext()) {
                long id = ((JSONObject) iterator.next()).optLong("id", 0);
                if (id > maxId) {
                    maxId = (int) id;
                }
            }
            if (maxId > 0) {
                // For example, group 7 whose largest loaded id is 153 stores "seen_7" = 153 in the
                // "group_read" preferences; a list holding only placeholders gives 0 and writes
                // nothing.
                getSharedPreferences("group_read", 0).edit().putInt("seen_" + this.groupId, maxId).apply();
            }
            if (maxId > 0) {
                RuntimeSupport.saveMentionClearCount(this, this.groupId, maxId);
            }
        } catch (Exception e) {
        }
        // Pending callbacks are removed so they cannot run against the views of a destroyed
        // activity.
        GroupChatTask pendingScroll = this.scrollTask;
        if (pendingScroll != null) {
            this.mainHandler.removeCallbacks(pendingScroll);
        }
        this.scrollTask = null;
        GroupChatTask pendingHint = this.hintTask;
        if (pendingHint != null) {
            this.delayHandler.removeCallbacks(pendingHint);
        }
        this.hintTask = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared only when it still points to this group, for the same reason as in onDestroy.
        if (MessageSync.chatSyncId == this.groupId) {
            MessageSync.chatSyncId = 0;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Marks this group as the chat on screen for as long as the activity is in the foreground.
        MessageSync.chatSyncId = this.groupId;
    }

    /**
     * Resolves a display name in this order: agent_name for sender_type 1, the top-level nickname,
     * then the nested "sender" (or else "user") object's nickname and then its username, and
     * finally "成员". For example, an empty nickname with sender {"username":"li"} gives "li".
     */
    public static String senderName(JSONObject msg) {
        String name;
        if (msg.optInt("sender_type", 0) == 1) {
            String agentName = msg.optString("agent_name", "机器人");
            Intrinsics.checkNotNullExpressionValue(agentName, "optString(...)");
            return agentName;
        }
        String nickname = msg.optString("nickname", "");
        Intrinsics.checkNotNull(nickname);
        String nonEmptyNickname = nickname.length() > 0 ? nickname : null;
        if (nonEmptyNickname == null) {
            JSONObject senderObject = msg.optJSONObject("sender");
            if (senderObject == null) {
                senderObject = msg.optJSONObject("user");
            }
            JSONObject sender = senderObject;
            if (sender != null) {
                String senderNickname = sender.optString("nickname", "");
                Intrinsics.checkNotNull(senderNickname);
                String nonEmptySenderNickname = senderNickname.length() > 0 ? senderNickname : null;
                if (nonEmptySenderNickname == null) {
                    String senderUsername = sender.optString("username", "");
                    Intrinsics.checkNotNull(senderUsername);
                    String nonEmptySenderUsername = senderUsername.length() > 0 ? senderUsername : null;
                    name = nonEmptySenderUsername == null ? "成员" : nonEmptySenderUsername;
                } else {
                    name = nonEmptySenderNickname;
                }
            } else {
                name = "成员";
            }
            return name;
        }
        return nonEmptyNickname;
    }

    // Rethrows a checked exception without wrapping or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is thrown as is; callers
        // write "throw sneakyThrow(...)" only so the compiler sees the branch end, and the method
        // never returns.
        throw (T) thrown;
    }
}
