/*
 * Runs one UI update, chosen by taskId, against a target object and a payload. Most branches apply
 * an ApiResponse to an activity. Others mark chat messages recalled or read, append incoming
 * messages, rebuild lists, or forward an event to a media3 listener, Consumer or download
 * callback. Several branches first return when their activity is destroyed or finishing, so a late
 * result does not touch dead views. Any id without its own case falls to the media-picker default
 * branch. Every throwable, including checked JSON errors, leaves run() unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.veyra.AgentChatActivity;
import com.example.veyra.ChatActivity;
import com.example.veyra.CheckinActivity;
import com.example.veyra.CircleAdapter;
import com.example.veyra.ConversationAdapter;
import com.example.veyra.ConversationsActivity;
import com.example.veyra.CreatePostActivity;
import com.example.veyra.EditProfileActivity;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.GroupListActivity;
import com.example.veyra.HomeFeedFragment;
import com.example.veyra.LoginActivity;
import com.example.veyra.MainActivity;
import com.example.veyra.MediaPickerActivity;
import com.example.veyra.MessageAdapter;
import com.lookingpet.www.sl.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UiTaskRunnable implements Runnable {

    /**
     * Selects the switch branch in run(). The values used are 0-6, 8-10, 14, 15, 21-28, and every
     * other value is handled as a media-picker result.
     */
    public final int taskId;

    /**
     * Usually the activity or fragment being updated. In case 1 it is a File, in case 5 the list
     * of messages, and in case 14 the DownloadHelper.
     */
    public final Object target;

    /**
     * Usually the ApiResponse or list to apply. In case 5 it is the ChatActivity, and in case 14
     * the callback that is invoked.
     */
    public final Object payload;

    public UiTaskRunnable(int i, Object obj, Object obj2) {
        this.taskId = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The fields are copied to locals once so each branch casts them to its own types.
        int i = this.taskId;
        Object target = this.target;
        Object obj = this.payload;
        // This try covers JSONObject.put and getJSONObject, whose checked JSONException could not
        // otherwise leave run().
        try {
            switch (i) {
                case 0:
                    AgentChatActivity agentChatActivity = (AgentChatActivity) target;
                    ApiResponse agentResult = (ApiResponse) obj;
                    if (agentChatActivity.isDestroyed() || agentChatActivity.isFinishing()) {
                        return;
                    }
                    // reply stays null when the response has no data object. When the key is
                    // missing, the "" default makes it empty instead.
                    String reply = null;
                    JSONObject replyData = agentResult.data;
                    if (replyData != null) {
                        reply = replyData.optString("reply", "");
                    }
                    // A failed call, a missing reply or an empty reply all end with a toast and
                    // append nothing. A 404 code shows a fixed not-yet-available notice, and any
                    // other failure shows the server message.
                    if (!agentResult.isSuccess() || reply == null || reply.length() == 0) {
                        Toast.makeText(agentChatActivity, agentResult.code == 404 ? "智能体对话暂未开放(等待服务端部署)" : agentResult.message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The reply is appended first, so size() - 1 is the index of the row just
                    // added, and the list then scrolls to it.
                    agentChatActivity.messages.add(new Message2(false, reply));
                    RecyclerView.Adapter adapter = agentChatActivity.adapter;
                    // A null view or adapter field is reported by its name through Intrinsics
                    // instead of being dereferenced. The same pattern repeats in the branches
                    // below.
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    adapter.notifyItemInserted(agentChatActivity.messages.size() - 1);
                    agentChatActivity.scrollToBottom();
                    return;
                case 1:
                    // Here the target is the downloaded file. When it exists, progress is set to
                    // 100, the file is opened, and the listener gets TRUE with a null message.
                    // When it is absent, the listener gets FALSE with a missing-file message.
                    File file = (File) target;
                    DownloadTask downloadTask = (DownloadTask) obj;
                    DownloadStatusUpdater downloadStatusUpdater = downloadTask.listener;
                    if (file.exists()) {
                        downloadTask.destination.invoke(100);
                        Handler handler = FileOpener.handler;
                        FileOpener.open(downloadTask.getContext(), file);
                        downloadStatusUpdater.invoke(Boolean.TRUE, null);
                        return;
                    }
                    downloadStatusUpdater.invoke(Boolean.FALSE, "下载文件丢失");
                    return;
                case 2:
                    ((AudioRendererEventListener.EventDispatcher) target).decoderReleased((String) obj);
                    return;
                case 3:
                    ChatActivity chatActivity = (ChatActivity) target;
                    List ids = (List) obj;
                    MessageAdapter messageAdapter = chatActivity.messageAdapter;
                    messageAdapter.getClass();
                    Intrinsics.checkNotNullParameter(ids, "ids");
                    // An empty id list changes nothing and triggers no refresh.
                    if (!ids.isEmpty()) {
                        int count = messageAdapter.messages.size();
                        boolean changed = false;
                        // The check uses contains(int), which autoboxes to Integer. Ids stored as
                        // Long or String therefore never match. A message without an id reads as
                        // -1.
                        for (int i2 = 0; i2 < count; i2++) {
                            JSONObject item = messageAdapter.messages.get(i2);
                            if (ids.contains(item.optInt("id", -1)) && !item.optBoolean("is_recalled", false)) {
                                item.put("is_recalled", true);
                                changed = true;
                            }
                        }
                        // Only a flipped flag refreshes the list. For example, ids [7] where
                        // message 7 is already recalled changes nothing, so no refresh happens.
                        if (changed) {
                            messageAdapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    return;
                case 4:
                    ChatActivity readChatActivity = (ChatActivity) target;
                    ReadMark readMark = (ReadMark) obj;
                    // The adapter receives only the last read id and applies the read state
                    // itself.
                    readChatActivity.messageAdapter.markReadUpTo(readMark.lastReadId);
                    return;
                case 5:
                    // The roles are swapped here: the payload is the activity, and the target is
                    // the batch of incoming JSON messages.
                    ChatActivity incomingChatActivity = (ChatActivity) obj;
                    Iterator it = ((ArrayList) target).iterator();
                    while (it.hasNext()) {
                        JSONObject next = (JSONObject) it.next();
                        int senderId = next.optInt("sender_id", -1);
                        int receiverId = next.optInt("receiver_id", -1);
                        int peerId = incomingChatActivity.peerId;
                        // Only messages sent to or from the open peer are handled. Missing ids
                        // read as -1, so such a message matches only when peerId is also -1.
                        if (senderId == peerId || receiverId == peerId) {
                            MessageAdapter incomingAdapter = incomingChatActivity.messageAdapter;
                            if (senderId == peerId) {
                                // The list scrolls only when addMessage reports that the message
                                // was added.
                                if (incomingAdapter.addMessage(next)) {
                                    RecyclerView recyclerView = incomingChatActivity.messageList;
                                    if (recyclerView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("messageList");
                                        throw null;
                                    }
                                    recyclerView.scrollToPosition(incomingAdapter.messages.size() - 1);
                                }
                                // The first message from the peer enables sending and hides the
                                // stranger hint. This happens once, because canSend then stays
                                // true.
                                if (!incomingChatActivity.canSend) {
                                    incomingChatActivity.canSend = true;
                                    incomingChatActivity.updateSendButton();
                                    View strangerHintView = incomingChatActivity.strangerHint;
                                    if (strangerHintView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("strangerHint");
                                        throw null;
                                    }
                                    strangerHintView.setVisibility(View.GONE);
                                }
                                // History reloads for every message from the peer, even one that
                                // addMessage did not add.
                                incomingChatActivity.loadHistory();
                            } else if (incomingAdapter.addMessage(next)) {
                                RecyclerView recyclerView = incomingChatActivity.messageList;
                                if (recyclerView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("messageList");
                                    throw null;
                                }
                                recyclerView.scrollToPosition(incomingAdapter.messages.size() - 1);
                            }
                        }
                    }
                    return;
                case 6:
                    CheckinActivity checkinActivity = (CheckinActivity) target;
                    ApiResponse checkinResult = (ApiResponse) obj;
                    if (checkinActivity.isDestroyed() || checkinActivity.isFinishing()) {
                        return;
                    }
                    // busy is cleared before the outcome is checked, so both success and failure
                    // allow a new check-in attempt.
                    checkinActivity.busy = false;
                    if (!checkinResult.isSuccess()) {
                        Toast.makeText(checkinActivity, "\u7b7e\u5230\u5931\u8d25: " + checkinResult.message, Toast.LENGTH_SHORT).show();
                        // The button is re-enabled and restored to full opacity only when today's
                        // check-in is not yet recorded. Otherwise it stays disabled.
                        if (!checkinActivity.checkedToday) {
                            TextView actionButton = checkinActivity.actionButton;
                            if (actionButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("actionBtn");
                                throw null;
                            }
                            actionButton.setEnabled(true);
                            View actionView = checkinActivity.actionButton;
                            if (actionView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("actionBtn");
                                throw null;
                            }
                            actionView.setAlpha(1.0f);
                            return;
                        }
                        return;
                    }
                    JSONObject checkinData = checkinResult.data;
                    // Null data becomes an empty object, so the reward reads as 0 and renderStatus
                    // never receives null.
                    if (checkinData == null) {
                        checkinData = new JSONObject();
                    }
                    Toast.makeText(checkinActivity, "\u7b7e\u5230\u6210\u529f +" + checkinData.optInt("reward", 0) + " \u79ef\u5206", Toast.LENGTH_SHORT).show();
                    checkinActivity.renderStatus(checkinData);
                    return;
                case 8:
                    ApiResponse conversationsResult = (ApiResponse) obj;
                    ConversationsActivity conversationsActivity = (ConversationsActivity) target;
                    // Success needs either an object payload or an array payload. Anything else
                    // falls through to the retry text below.
                    if (conversationsResult.isSuccess() && (conversationsResult.data != null || conversationsResult.dataArray != null)) {
                        JSONArray conversations = conversationsResult.dataArray;
                        JSONObject conversationData = conversationsResult.data;
                        // Fall back to the known list keys when the payload is an object.
                        if (conversations == null && (conversations = conversationData.optJSONArray("list")) == null && (conversations = conversationData.optJSONArray("conversations")) == null) {
                            conversations = conversationData.optJSONArray("items");
                        }
                        ArrayList conversationItems = new ArrayList();
                        if (conversations != null) {
                            // getJSONObject throws JSONException for any element that is not an
                            // object, and sneakyThrow rethrows it.
                            for (int index = 0; index < conversations.length(); index++) {
                                JSONObject conversation = conversations.getJSONObject(index);
                                conversationItems.add(conversation);
                            }
                        }
                        ConversationAdapter conversationAdapter = conversationsActivity.adapter;
                        List items = conversationAdapter.items;
                        // The adapter's list is replaced in place, so the adapter keeps the same
                        // list instance.
                        items.clear();
                        items.addAll(conversationItems);
                        conversationAdapter.notifyDataSetChanged();
                        // For an empty result only the hint text is shown. The list view's
                        // visibility is left as it was.
                        if (conversationItems.isEmpty()) {
                            View emptyStatusView = conversationsActivity.statusText;
                            if (emptyStatusView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("statusText");
                                throw null;
                            }
                            emptyStatusView.setVisibility(View.VISIBLE);
                            TextView emptyStatusText = conversationsActivity.statusText;
                            if (emptyStatusText != null) {
                                emptyStatusText.setText("\u8fd8\u6ca1\u6709\u4f1a\u8bdd\n\u70b9\u51fb\u53f3\u4e0a\u89d2\u627e\u4eba\u804a\u5929");
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("statusText");
                                throw null;
                            }
                        }
                        // A non-empty result hides the status text and shows the list.
                        View loadedStatusView = conversationsActivity.statusText;
                        if (loadedStatusView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("statusText");
                            throw null;
                        }
                        loadedStatusView.setVisibility(View.GONE);
                        View conversationListView = conversationsActivity.conversationList;
                        if (conversationListView != null) {
                            conversationListView.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("list");
                            throw null;
                        }
                    }
                    // A failed call, or a success without a payload, shows the tap-to-retry text.
                    View failedStatusView = conversationsActivity.statusText;
                    if (failedStatusView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusText");
                        throw null;
                    }
                    failedStatusView.setVisibility(View.VISIBLE);
                    TextView failedStatusText = conversationsActivity.statusText;
                    if (failedStatusText != null) {
                        failedStatusText.setText("\u52a0\u8f7d\u5931\u8d25,\u70b9\u51fb\u91cd\u8bd5");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("statusText");
                        throw null;
                    }
                case 9:
                    CreatePostActivity createPostActivity = (CreatePostActivity) target;
                    ApiResponse publishResult = (ApiResponse) obj;
                    // The button is re-enabled and its label reset before the outcome is checked,
                    // so a failed publish can be retried.
                    TextView publishButton = createPostActivity.publishButton;
                    if (publishButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("publishBtn");
                        throw null;
                    }
                    publishButton.setEnabled(true);
                    TextView publishLabel = createPostActivity.publishButton;
                    if (publishLabel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("publishBtn");
                        throw null;
                    }
                    publishLabel.setText("发布");
                    // On success the activity reports a result and closes. On failure it stays
                    // open and shows the server message.
                    if (publishResult.isSuccess()) {
                        Toast.makeText(createPostActivity, "发送成功", Toast.LENGTH_SHORT).show();
                        createPostActivity.setResult(-1);
                        createPostActivity.finish();
                        return;
                    }
                    Toast.makeText(createPostActivity, "发布失败:" + publishResult.message, Toast.LENGTH_SHORT).show();
                    return;
                case 10:
                    ((AudioSink.Listener) target).onAudioTrackReleased((AudioSink.AudioTrackConfig) obj);
                    return;
                case 14:
                    ((DownloadHelper.Callback) obj).onPrepared((DownloadHelper) target, false);
                    return;
                case 15:
                    EditProfileActivity editProfileActivity = (EditProfileActivity) target;
                    ApiResponse profileResult = (ApiResponse) obj;
                    // Nothing is applied after the activity is gone, or when the call failed.
                    if (editProfileActivity.isDestroyed() || editProfileActivity.isFinishing() || !profileResult.isSuccess()) {
                        return;
                    }
                    JSONObject profileData = profileResult.data;
                    if (profileData != null) {
                        editProfileActivity.applyProfile(profileData);
                    }
                    return;
                case 21:
                    GroupChatActivity groupChatActivity = (GroupChatActivity) target;
                    ArrayList pairs = (ArrayList) obj;
                    if (groupChatActivity.isDestroyed() || groupChatActivity.isFinishing()) {
                        return;
                    }
                    // The cache is emptied and refilled from pairs. Because it is a LinkedHashMap,
                    // iteration follows the order in which putPairs inserts the entries.
                    LinkedHashMap messageCache = groupChatActivity.messageCache;
                    messageCache.clear();
                    AppUtils.putPairs(messageCache, pairs);
                    return;
                case 22:
                    Exception voiceError = (Exception) obj;
                    GroupChatActivity voiceChatActivity = (GroupChatActivity) target;
                    // An exception without a message falls back to a fixed voice-send failure
                    // text.
                    String message = voiceError.getMessage();
                    if (message == null) {
                        message = "语音发送失败";
                    }
                    Toast.makeText(voiceChatActivity, message, Toast.LENGTH_SHORT).show();
                    return;
                case 23:
                    ApiResponse groupResult = (ApiResponse) obj;
                    GroupListActivity groupListActivity = (GroupListActivity) target;
                    // Success reloads the group list from the server. Failure shows the server
                    // message.
                    if (groupResult.isSuccess()) {
                        Toast.makeText(groupListActivity, "群聊已创建", Toast.LENGTH_SHORT).show();
                        groupListActivity.loadGroups();
                        return;
                    } else {
                        Toast.makeText(groupListActivity, groupResult.message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                case 24:
                    ArrayList<JSONObject> rawItems = (ArrayList) obj;
                    HomeFeedFragment fragment = (HomeFeedFragment) target;
                    // refreshing is cleared even when the fragment is detached, so a later refresh
                    // is not blocked.
                    fragment.refreshing = false;
                    if (fragment.isAdded()) {
                        HomeFeedFragment.HotCircleAdapter hotCircleAdapter = fragment.hotCircleAdapter;
                        hotCircleAdapter.getClass();
                        hotCircleAdapter.items.clear();
                        hotCircleAdapter.items.addAll(rawItems);
                        hotCircleAdapter.notifyDataSetChanged();
                        // The hot-circle header appears only when there are items. Passing null
                        // removes it.
                        fragment.postAdapter.setHeaderView(!rawItems.isEmpty() ? fragment.hotSectionView : null);
                        return;
                    }
                    return;
                case 25:
                    ((Consumer) target).accept((Location) obj);
                    return;
                case 26:
                    LoginActivity loginActivity = (LoginActivity) target;
                    ApiResponse loginResult = (ApiResponse) obj;
                    // The button is restored before the result is checked. Its label follows
                    // isRegisterMode, using the register or login string.
                    TextView submitButton = loginActivity.submitButton;
                    if (submitButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("submitBtn");
                        throw null;
                    }
                    submitButton.setEnabled(true);
                    TextView submitLabel = loginActivity.submitButton;
                    if (submitLabel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("submitBtn");
                        throw null;
                    }
                    submitLabel.setText(loginActivity.getString(loginActivity.isRegisterMode ? R.string.auth_submit_register : R.string.auth_submit_login));
                    JSONObject sessionData;
                    // Login counts as successful only when the call succeeded and returned session
                    // data.
                    if (loginResult.isSuccess() && (sessionData = loginResult.data) != null) {
                        AppUtils.saveSession(sessionData);
                        String token = AppUtils.getToken();
                        // Message sync starts only with a non-empty token. It resumes from the
                        // stored last_chat_after_id, which is 0 when that key was never saved.
                        if (token != null && !StringUtils.isEmpty(token)) {
                            SharedPreferences sharedPreferences = AppUtils.prefs;
                            if (sharedPreferences == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }
                            MessageSync.start2(sharedPreferences.getInt("last_chat_after_id", 0), token);
                        }
                        Intent intent = new Intent(loginActivity, (Class<?>) MainActivity.class);
                        intent.setFlags(268468224);
                        loginActivity.startActivity(intent);
                        loginActivity.finish();
                        return;
                    }
                    String errorMessage = loginResult.message;
                    // An empty server message is replaced by a generic request-failed text.
                    loginActivity.showStatus(errorMessage.length() == 0 ? "请求失败" : errorMessage);
                    return;
                case 27:
                    MainActivity mainActivity = (MainActivity) target;
                    Set<Integer> followedIds = (Set) obj;
                    CircleAdapter circleAdapter = mainActivity.circleAdapter;
                    circleAdapter.getClass();
                    // Only the set reference is replaced. Nothing is notified here, so visible
                    // rows reflect the set when they are next bound.
                    circleAdapter.followedIds = followedIds;
                    return;
                case 28:
                    MainActivity agentsActivity = (MainActivity) target;
                    ArrayList<JSONObject> agents = (ArrayList) obj;
                    if (agentsActivity.isDestroyed() || agentsActivity.isFinishing()) {
                        return;
                    }
                    LinearLayout agentContainer = (LinearLayout) agentsActivity.findViewById(R.id.myAgentContainer);
                    LinearLayout agentList = (LinearLayout) agentsActivity.findViewById(R.id.myAgentList);
                    // The whole section hides when there are no agents.
                    agentContainer.setVisibility(agents.isEmpty() ? View.GONE : View.VISIBLE);
                    // Rows are rebuilt from scratch on each call, so repeated results never
                    // duplicate rows.
                    agentList.removeAllViews();
                    LayoutInflater inflater = LayoutInflater.from(agentsActivity);
                    for (JSONObject agent : agents) {
                        // Each row is inflated against the list but not attached, and it is added
                        // explicitly at the end of the loop.
                        View itemView = inflater.inflate(R.layout.item_discover_agent, (ViewGroup) agentList, false);
                        String name = agent.optString("name", "智能体");
                        String greeting = agent.optString("greeting", "");
                        TextView avatarText = (TextView) itemView.findViewById(R.id.daAvatar);
                        Intrinsics.checkNotNull(name);
                        avatarText.setText(StringUtils.firstChars(1, name));
                        ImageView avatarImage = (ImageView) itemView.findViewById(R.id.daAvatarImg);
                        String avatarPath = agent.optString("avatar", "");
                        // optString with a "" default is still null-checked before the avatar path
                        // is resolved.
                        if (avatarPath == null) {
                            avatarPath = "";
                        }
                        String avatarUrl = AvatarUrls.resolve(avatarPath);
                        // The avatar image is loaded with a circle crop and shown only for a
                        // non-empty resolved URL. Otherwise the image keeps its layout visibility.
                        if (avatarUrl != null && !StringUtils.isEmpty(avatarUrl)) {
                            com.bumptech.glide.Glide.with(agentsActivity).load(avatarUrl).apply(new RequestOptions().transform(new CircleCrop())).placeholder(R.drawable.bg_avatar_circle).error(R.drawable.bg_avatar_circle).into(avatarImage);
                            avatarImage.setVisibility(View.VISIBLE);
                        }
                        ((TextView) itemView.findViewById(R.id.daName)).setText(name);
                        ((TextView) itemView.findViewById(R.id.daAuthor)).setText("仅自己可见");
                        TextView openingText = (TextView) itemView.findViewById(R.id.daOpening);
                        openingText.setText(greeting);
                        // The click listener receives the row's agent JSON, its name and its
                        // greeting.
                        itemView.setOnClickListener(new ClickActionListener3(agentsActivity, agent, name, greeting, 1));
                        agentList.addView(itemView);
                    }
                    return;
                default:
                    // Every taskId without its own case, such as 7 or 11, lands here, and the
                    // target must then be a MediaPickerActivity.
                    MediaPickerActivity mediaPickerActivity = (MediaPickerActivity) target;
                    ArrayList mediaItems = (ArrayList) obj;
                    String[] permissions = MediaPickerActivity.requiredPermissions;
                    boolean isDestroyed = mediaPickerActivity.isDestroyed();
                    ArrayList pendingItems = mediaPickerActivity.pendingItems;
                    ArrayList loadedItems = mediaPickerActivity.loadedItems;
                    if (isDestroyed || mediaPickerActivity.isFinishing()) {
                        return;
                    }
                    // Tab 0 fills loadedItems and any other tab fills pendingItems. Each list is
                    // cleared first, so only the latest batch remains.
                    if (mediaPickerActivity.selectedTab == 0) {
                        loadedItems.clear();
                        loadedItems.addAll(mediaItems);
                    } else {
                        pendingItems.clear();
                        pendingItems.addAll(mediaItems);
                    }
                    View pickerStatusView = mediaPickerActivity.mediaPickerStatus;
                    if (pickerStatusView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusText");
                        throw null;
                    }
                    // The status view is visible only for an empty batch. Its text names images on
                    // tab 0 and videos otherwise.
                    pickerStatusView.setVisibility(mediaItems.isEmpty() ? View.VISIBLE : View.GONE);
                    TextView pickerStatusText = mediaPickerActivity.mediaPickerStatus;
                    if (pickerStatusText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusText");
                        throw null;
                    }
                    pickerStatusText.setText(mediaPickerActivity.selectedTab == 0 ? "相册里没有图片" : "相册里没有视频");
                    mediaPickerActivity.mediaAdapter.notifyDataSetChanged();
                    return;
            }
        } catch (Throwable thrown) {
            // The throwable is rethrown unchanged, not wrapped, so callers see the original type,
            // including a checked JSONException.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The arguments come in a different order from the other constructor. The response is stored
     * as the payload, the activity as the target, and the id last.
     */
    public UiTaskRunnable(ApiResponse apiResponse, AppCompatActivity appCompatActivity, int i) {
        this.taskId = i;
        this.payload = apiResponse;
        this.target = appCompatActivity;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is never checked, so the original object is thrown as
        // is. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
