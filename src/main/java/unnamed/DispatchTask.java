/*
 * Packs a case number and two untyped arguments into a Kotlin Function0, and invoke casts first
 * and second to whatever the chosen case needs before running it. Most cases make a VeyraApi
 * request or do other blocking work on the calling thread, then hand the result to the UI thread
 * through runOnUiThread, postToUiThread or a Handler. Cases 0, 1, 6, 7 and 11 act directly and
 * post nothing. Every case returns Unit.INSTANCE, and any Throwable leaves invoke unchanged
 * through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheWriter;

import com.example.veyra.ChatActivity;
import com.example.veyra.CircleDetailActivity;
import com.example.veyra.ConversationListFragment;
import com.example.veyra.ConversationsActivity;
import com.example.veyra.CreatePostActivity;
import com.example.veyra.EarningsActivity;
import com.example.veyra.EditProfileActivity;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.GroupListActivity;
import com.example.veyra.LoginActivity;
import com.example.veyra.MediaPickerActivity;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.RecoverAccountActivity;
import com.example.veyra.SearchActivity;
import com.example.veyra.StickerGridAdapter;
import com.example.veyra.TopicPostsActivity;
import com.example.veyra.UserListActivity;
import com.example.veyra.VeyraApp;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.MediaStreamTrack;
import org.webrtc.VideoTrack;

public final class DispatchTask implements Function0 {
    /**
     * Picks the branch in invoke. Values 0 to 19 each have their own case, and any other value,
     * negative ones included, falls through to the default notification check.
     */
    public final int caseId;
    /**
     * The two arguments are untyped and cast only inside invoke. A wrong pairing of caseId and
     * arguments therefore fails with ClassCastException when invoke runs, not when the task is
     * built.
     */
    public final Object first;
    public final Object second;

    public DispatchTask(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Stores url in first and context in second, which is the layout the casts in case 14 expect.
     */
    public DispatchTask(Context context, String url, int caseId) {
        this.caseId = caseId;
        this.second = context;
        this.first = url;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The single try covers every case, so checked exceptions such as JSONException from
        // JSONObject.put reach the catch and are rethrown as is.
        try {
            Object first = this.first;
            Object second = this.second;
            switch (this.caseId) {
                case 0: {
                    String name = (String) first;
                    String avatar = (String) second;
                    // The caller name is overwritten only when it is empty or when
                    // Intrinsics.areEqual holds against the fixed string here. Any other name
                    // already set is kept.
                    if (CallSession.callerName.length() == 0 || Intrinsics.areEqual(CallSession.callerName, "\u7528\u6237")) {
                        CallSession.callerName = name;
                    }
                    // The avatar is replaced only when it is empty. Unlike the name, no fixed
                    // value counts as replaceable.
                    if (CallSession.callerAvatar.length() == 0) {
                        CallSession.callerAvatar = avatar;
                    }
                    // Listeners are notified even when neither field changed.
                    CallSession.notifyCallState();
                    return Unit.INSTANCE;
                }
                case 1: {
                    PeerObserver observer = (PeerObserver) first;
                    MediaStreamTrack track = (MediaStreamTrack) second;
                    // The view is looked up by the observer's peerId. With no entry the track is
                    // dropped, but notifyRingingListener still runs.
                    ParticipantView participantView = CallSession.peerConnections.get(observer.peerId);
                    if (participantView != null) {
                        // The cast throws ClassCastException for a MediaStreamTrack that is not a
                        // VideoTrack. It is reached only when a view exists for the peer.
                        participantView.videoTrack = (VideoTrack) track;
                    }
                    CallSession.notifyRingingListener();
                    return Unit.INSTANCE;
                }
                case 2: {
                    ChatActivity chatActivity = (ChatActivity) first;
                    JSONObject message = (JSONObject) second;
                    // A message without an id yields 0, which is still passed on to the request
                    // task.
                    int messageId = message.optInt("id", 0);
                    SharedPreferences prefs = AppUtils.prefs;
                    String token = prefs.getString("token", null);
                    // With no stored token nothing is started, and the case returns at once.
                    if (token != null) {
                        // Runs the request on a background thread.
                        ThreadsKt.thread(true, false, null, null, -1, new ActivityActionTask3(messageId, token, chatActivity, message));
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    CircleDetailActivity circleActivity = (CircleDetailActivity) second;
                    String token = (String) first;
                    // Requests the opposite of the activity's current isFollowed state, reading
                    // circleId and isFollowed on the calling thread. CircleDetailUpdateTask then
                    // gets the response on the UI thread.
                    ApiResponse response = VeyraApi.setCircleFollow(circleActivity.circleId, token, !circleActivity.isFollowed);
                    circleActivity.runOnUiThread(new CircleDetailUpdateTask(response, circleActivity));
                    return Unit.INSTANCE;
                }
                case 4: {
                    // Conversations are fetched before the fragment is checked. Groups are fetched
                    // only when getContext is non-null, and nothing is posted when getActivity
                    // returns null, so the first request's result is then discarded.
                    ApiResponse liveApi = VeyraApi.getRequest("/api/chat/conversations", (String) first);
                    ConversationListFragment fragment = (ConversationListFragment) second;
                    Context context = fragment.getContext();
                    if (context != null) {
                        ApiResponse liveGroups = VeyraApi.getRequest("/api/groups", (String) first);
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new UiUpdateTask2(liveApi, liveGroups, context, fragment));
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    ApiResponse response = VeyraApi.getRequest("/api/chat/conversations", (String) first);
                    ConversationsActivity conversationsActivity = (ConversationsActivity) second;
                    conversationsActivity.runOnUiThread(new UiTaskRunnable(response, conversationsActivity, 8));
                    return Unit.INSTANCE;
                }
                case 6: {
                    CreatePostActivity postActivity = (CreatePostActivity) second;
                    // Unlike the request cases, nothing is posted here. The toast and
                    // notifyDataSetChanged run on whichever thread calls invoke, as in case 7.
                    Toast.makeText(postActivity.getApplicationContext(), (String) first, Toast.LENGTH_LONG).show();
                    postActivity.imageAdapter.notifyDataSetChanged();
                    return Unit.INSTANCE;
                }
                case 7: {
                    CreatePostActivity postActivity = (CreatePostActivity) first;
                    VideoItem item = (VideoItem) second;
                    // The item leaves pendingItems before notifyDataSetChanged. The short toast
                    // with the fixed message follows.
                    postActivity.pendingItems.remove(item);
                    postActivity.imageAdapter.notifyDataSetChanged();
                    Toast.makeText(postActivity.getApplicationContext(), "\u89c6\u9891\u8bfb\u53d6\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }
                case 8: {
                    CreatePostActivity postActivity = (CreatePostActivity) first;
                    Runnable runnable = (Runnable) second;
                    ApiResponse statusResponse = null;
                    // A failed status request is swallowed and treated like a missing response,
                    // which leaves both flags false.
                    try {
                        statusResponse = VeyraApi.getRequest("/api/storage/status", null);
                    } catch (Exception ignored) {
                    }
                    JSONObject data = null;
                    if (statusResponse != null) {
                        data = statusResponse.data;
                    }
                    // The two flags use opposite defaults, so a missing ok key sets neither. For
                    // example, data {} gives notOk = !true = false and ok = false, and nothing is
                    // posted. A failed or non-success response also gives false for both.
                    boolean notOk = statusResponse != null && statusResponse.isSuccess() && data != null && !data.optBoolean("ok", true);
                    boolean ok = statusResponse != null && statusResponse.isSuccess() && data != null && data.optBoolean("ok", false);
                    if (notOk || ok) {
                        // ActivityUpdateAction receives notOk, so true there means the server
                        // reported ok as false.
                        postActivity.postToUiThread(new ActivityUpdateAction(postActivity, notOk, data, 1));
                    }
                    // Checks the storage status again in 30 seconds.
                    postActivity.mainHandler.postDelayed(runnable, 30000L);
                    return Unit.INSTANCE;
                }
                case 9: {
                    ApiResponse liveApi = VeyraApi.getRequest("/api/user/earnings/daily", (String) first);
                    EarningsActivity earningsActivity = (EarningsActivity) second;
                    // The request runs on the calling thread, and EarningsLoadTask receives the
                    // activity and the response on the UI thread.
                    earningsActivity.runOnUiThread(new EarningsLoadTask(earningsActivity, liveApi, 0));
                    return Unit.INSTANCE;
                }
                case 10: {
                    ApiResponse profileResp = VeyraApi.getRequest("/api/user/profile", (String) first);
                    EditProfileActivity profileActivity = (EditProfileActivity) second;
                    // The profile response is delivered on the UI thread through UiTaskRunnable.
                    profileActivity.runOnUiThread(new UiTaskRunnable(15, profileActivity, profileResp));
                    return Unit.INSTANCE;
                }
                case 11: {
                    BottomSheetDialog dialog = (BottomSheetDialog) first;
                    GroupChatActivity groupChatActivity = (GroupChatActivity) second;
                    // The sheet is dismissed before MediaPickerActivity is launched through the
                    // activity's activityLauncher.
                    dialog.dismiss();
                    groupChatActivity.activityLauncher.launch(new Intent(groupChatActivity, MediaPickerActivity.class));
                    return Unit.INSTANCE;
                }
                case 12: {
                    // The list is read from data.list when present, otherwise from dataArray. With
                    // neither, loadedGroups stays empty and the UI step still clears groups. For
                    // example, an error response with no data leaves the screen with zero groups.
                    ApiResponse liveGroupsResp = VeyraApi.getRequest("/api/groups", (String) first);
                    GroupListActivity groupListActivity = (GroupListActivity) second;
                    JSONObject data = liveGroupsResp.data;
                    JSONArray groupArray = data != null ? data.optJSONArray("list") : null;
                    if (groupArray == null) {
                        groupArray = liveGroupsResp.dataArray;
                    }
                    // The new groups are collected on the calling thread. The groups list is
                    // cleared, refilled and refreshed on the UI thread. Entries that are not
                    // objects are skipped.
                    final ArrayList<JSONObject> loadedGroups = new ArrayList<>();
                    if (groupArray != null) {
                        int length = groupArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject group = groupArray.optJSONObject(i);
                            if (group != null) {
                                loadedGroups.add(group);
                            }
                        }
                    }
                    groupListActivity.runOnUiThread(() -> {
                        groupListActivity.groups.clear();
                        groupListActivity.groups.addAll(loadedGroups);
                        // TaskDispatcher is run synchronously through run(), only after groups has
                        // been refilled.
                        new TaskDispatcher(groupListActivity, 15).run();
                    });
                    return Unit.INSTANCE;
                }
                case 13: {
                    String qq = (String) first;
                    LoginActivity loginActivity = (LoginActivity) second;
                    // JSONObject.put may throw JSONException, which leaves through sneakyThrow.
                    // The qq value travels with the response to ActionRunnable on the UI thread.
                    ApiResponse registerCodeResponse = VeyraApi.postJson("/api/register/email/code", null, new JSONObject().put("qq", qq));
                    loginActivity.runOnUiThread(new ActionRunnable(15, registerCodeResponse, loginActivity, qq));
                    return Unit.INSTANCE;
                }
                case 14: {
                    Context context = (Context) second;
                    String urlStr = (String) first;
                    try {
                        PostDetailState cacheProvider = PostDetailActivity.sharedHelper;
                        Context appContext = context.getApplicationContext();
                        // Caches the first megabyte of the media unless it is already cached.
                        if (cacheProvider.getCache(appContext).getCachedBytes(urlStr, 0L, 1048576L) < 1048576L) {
                            DataSpec spec = new DataSpec.Builder().setUri(Uri.parse(urlStr)).setPosition(0L)
                                    .setLength(1048576L).build();
                            CacheDataSource source = cacheProvider.getDataSourceFactory(context.getApplicationContext()).createDataSource();
                            // cache() does its reads and writes on the calling thread and returns
                            // only when it finishes or throws.
                            new CacheWriter(source, spec, null, null).cache();
                        }
                    } catch (Exception e) {
                        // On any failure the URL is removed from PostDetailActivity.playingVideoKeys. On
                        // success it stays.
                        PostDetailActivity.playingVideoKeys.remove(urlStr);
                    }
                    return Unit.INSTANCE;
                }
                case 15: {
                    String qq = (String) first;
                    RecoverAccountActivity recoverActivity = (RecoverAccountActivity) second;
                    // Follows case 13 with another endpoint and 23. Here the activity is passed to
                    // ActionRunnable before the response.
                    ApiResponse emailCodeResponse = VeyraApi.postJson("/api/account/recover/email/code", null, new JSONObject().put("qq", qq));
                    recoverActivity.runOnUiThread(new ActionRunnable(23, recoverActivity, emailCodeResponse, qq));
                    return Unit.INSTANCE;
                }
                case 16: {
                    // Runs two requests back to back on the calling thread: circles page 1 with 10
                    // and first as the query argument, then the followed circle ids for the stored
                    // token, which may be null. Both results go to the UI thread together.
                    ApiResponse response = VeyraApi.getCircles(1, 10, (String) first, null);
                    SearchActivity searchActivity = (SearchActivity) second;
                    SharedPreferences prefs = AppUtils.prefs;
                    Set followedCircleIds = VeyraApi.getFollowedCircleIds(prefs.getString("token", null));
                    searchActivity.runOnUiThread(new ActionRunnable(24, response, searchActivity, followedCircleIds));
                    return Unit.INSTANCE;
                }
                case 17: {
                    // Only page 1 with page_size 100 is requested, and no further pages are
                    // fetched. As in case 12, data.list falls back to dataArray and non-object
                    // entries are skipped.
                    ApiResponse liveApi = VeyraApi.getRequest("/api/user/stickers?page=1&page_size=100", (String) first);
                    StickerGridAdapter adapter = (StickerGridAdapter) second;
                    JSONObject data = liveApi.data;
                    JSONArray stickerArray = data != null ? data.optJSONArray("list") : null;
                    if (stickerArray == null) {
                        stickerArray = liveApi.dataArray;
                    }
                    ArrayList<JSONObject> stickers = new ArrayList<>();
                    if (stickerArray != null) {
                        int length = stickerArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject sticker = stickerArray.optJSONObject(i);
                            if (sticker != null) {
                                stickers.add(sticker);
                            }
                        }
                    }
                    // The list is handed to DispatchTask2 on the UI thread of the adapter's
                    // activity.
                    adapter.activity.runOnUiThread(new DispatchTask2(14, adapter, stickers));
                    return Unit.INSTANCE;
                }
                case 18: {
                    String sanitizedTagName = (String) first;
                    TopicPostsActivity topicActivity = (TopicPostsActivity) second;
                    // Looks in data.list and then data.topics. Unlike cases 12 and 17, dataArray
                    // is never consulted.
                    ApiResponse allTopicsResponse = VeyraApi.INSTANCE.getTopics(100);
                    MutableInt topicId = new MutableInt();
                    JSONObject data = allTopicsResponse.data;
                    JSONArray topics = data != null ? data.optJSONArray("list") : null;
                    if (topics == null) {
                        JSONObject fallbackData = allTopicsResponse.data;
                        topics = fallbackData != null ? fallbackData.optJSONArray("topics") : null;
                    }
                    if (topics != null) {
                        int length = topics.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject topic = topics.optJSONObject(i);
                            // The first topic whose name matches wins. A matching topic without an
                            // id gives 0. With no match, topicId.value keeps the value new MutableInt()
                            // gave it.
                            if (topic != null && Intrinsics.areEqual(topic.optString("name", ""), sanitizedTagName)) {
                                topicId.value = topic.optInt("id", 0);
                                break;
                            }
                        }
                    }
                    // The MutableInt holder itself, not a copied int, is passed to DispatchTask2.
                    topicActivity.runOnUiThread(new DispatchTask2(17, topicActivity, topicId));
                    return Unit.INSTANCE;
                }
                case 19: {
                    UserListActivity userListActivity = (UserListActivity) second;
                    String token = (String) first;
                    ApiResponse response;
                    // Any mode other than exactly "following", null included, loads the followers
                    // list.
                    if (Intrinsics.areEqual(userListActivity.mode, "following")) {
                        response = VeyraApi.getRequest("/api/user/following", token);
                    } else {
                        response = VeyraApi.getRequest("/api/user/followers", token);
                    }
                    // The order is reversed from cases 12 and 17: dataArray is tried first and
                    // data.list is the fallback.
                    JSONArray rawResponse = response.dataArray;
                    if (rawResponse == null) {
                        JSONObject data = response.data;
                        rawResponse = data != null ? data.optJSONArray("list") : null;
                    }
                    ArrayList<JSONObject> users = new ArrayList<>();
                    if (rawResponse != null) {
                        int length = rawResponse.length();
                        for (int i = 0; i < length; i++) {
                            // getJSONObject throws JSONException for an entry that is not an
                            // object. That aborts the whole case through sneakyThrow, so no list
                            // at all reaches the UI.
                            users.add(rawResponse.getJSONObject(i));
                        }
                    }
                    userListActivity.runOnUiThread(new DispatchTask2(18, userListActivity, users));
                    return Unit.INSTANCE;
                }
                default: {
                    // Any caseId outside 0 to 19 lands here. first must be the app, while second
                    // may be null.
                    VeyraApp app = (VeyraApp) first;
                    Activity activity = (Activity) second;
                    SharedPreferences prefs = AppUtils.prefs;
                    String token = prefs.getString("token", null);
                    if (token != null) {
                        // getNotifications(1, 5, token) runs on the calling thread. A response
                        // without data yields a null list.
                        JSONObject data = VeyraApi.getNotifications(1, 5, token).data;
                        JSONArray notifications = data != null ? data.optJSONArray("list") : null;
                        // A missing list gives length 0, so the loop is skipped and nothing is
                        // shown.
                        int length = notifications != null ? notifications.length() : 0;
                        // Finds the first unread notification.
                        JSONObject unread = null;
                        for (int i = 0; i < length; i++) {
                            JSONObject notification = notifications.optJSONObject(i);
                            // An entry without is_read counts as read, because the default is
                            // true.
                            if (notification != null && !notification.optBoolean("is_read", true)) {
                                unread = notification;
                                break;
                            }
                        }
                        if (unread != null) {
                            Object systemService = app.getSystemService(KeyguardManager.class);
                            Handler handler = app.mainHandler;
                            // Without a KeyguardManager the device is treated as unlocked.
                            KeyguardManager keyguardManager = systemService instanceof KeyguardManager ? (KeyguardManager) systemService : null;
                            boolean unlocked = true;
                            if (keyguardManager != null) {
                                unlocked = !keyguardManager.isKeyguardLocked();
                            }
                            // With no activity, an unlocked device gets DispatchTask2 posted to
                            // the main handler, while a locked one has
                            // NotificationHelper2.showNotification called directly on this thread.
                            // With an activity, ActionRunnable is posted whatever the lock state.
                            if (activity == null) {
                                if (unlocked) {
                                    handler.post(new DispatchTask2(21, app, unread));
                                } else {
                                    NotificationHelper2.showNotification(app, unread);
                                }
                            } else {
                                handler.post(new ActionRunnable(29, activity, unread, app));
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw statement never completes. It exists only
            // so the compiler accepts that invoke cannot end here without a value.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves as is, never
        // wrapped. The declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
