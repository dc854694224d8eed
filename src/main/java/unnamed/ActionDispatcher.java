/*
 * Packs many small deferred actions into one Function0: the constructor stores an action id and
 * one argument, and invoke switches on the id, casts the argument to the type that branch needs,
 * runs it and returns Unit. Several branches make blocking API or media-store calls and then pass
 * the results to the owning activity through runOnUiThread. Others drive the shared CallSession
 * state for one-to-one and group calls. Each id must be paired with an argument of the matching
 * type, or the cast in that branch throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;

import com.example.veyra.AgentChatActivity;
import com.example.veyra.ChatActivity;
import com.example.veyra.CircleDetailActivity;
import com.example.veyra.CircleInfoActivity;
import com.example.veyra.MediaPickerActivity;
import com.example.veyra.ReplyBottomSheet;
import com.example.veyra.SearchActivity;
import com.example.veyra.VeyraApp;

import java.io.Closeable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.VideoTrack;

public final class ActionDispatcher implements Function0 {

    /**
     * Selects the branch in invoke: ids 0 to 11 each have a case, and any other value falls to the
     * default branch, which expects a VeyraApp.
     */
    public final int id;

    public ActionDispatcher(Object obj, int i) {
        this.id = i;
        this.argument$delegate = obj;
    }

    /**
     * Builds the id 3 action; the observer is not stored, only the track.
     */
    public ActionDispatcher(WebRtcObserver observer, MediaStreamTrack mediaStreamTrack) {
        this.id = 3;
        this.argument$delegate = mediaStreamTrack;
    }

    /**
     * The single input of the action; its runtime type must match what the branch chosen by id
     * casts it to.
     */
    public final Object argument$delegate;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        try {
            switch (this.id) {
                case 0:
                    // Loads agent chat history by passing the agent id, the current message count
                    // and the stored token to the API; when no token is saved an empty string is
                    // sent.
                    AgentChatActivity activity = (AgentChatActivity) this.argument$delegate;
                    int agentId = activity.agentId;
                    int messageCount = activity.messages.size();
                    SharedPreferences sharedPreferences = AppUtils.prefs;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    String string = sharedPreferences.getString("token", null);
                    if (string == null) {
                        string = "";
                    }
                    ApiResponse agentMessages = VeyraApi.getAgentMessages(agentId, messageCount, string);
                    JSONObject jSONObject = agentMessages.data;
                    // A missing data object or list gives an empty list, so the UI-thread updater
                    // still runs.
                    JSONArray optJSONArray = jSONObject != null ? jSONObject.optJSONArray("list") : null;
                    ArrayList arrayList = new ArrayList();
                    if (optJSONArray != null) {
                        int length = optJSONArray.length();
                        for (int index = 0; index < length; index++) {
                            JSONObject optJSONObject = optJSONArray.optJSONObject(index);
                            if (optJSONObject != null) {
                                // Each object entry becomes a pair of a flag, true only when role
                                // is user, and its content, empty when absent; non-object entries
                                // are skipped. Example: {role: user, content: hi} gives (true, hi)
                                // and {role: assistant} gives (false, empty string).
                                arrayList.add(new ObjectPair(Boolean.valueOf(Intrinsics.areEqual(optJSONObject.optString("role"), "user")), optJSONObject.optString("content", "")));
                            }
                        }
                    }
                    activity.runOnUiThread(new ChatMessagesUpdater(activity, agentMessages, arrayList, 0));
                    return unitValue;
                case 1:
                    CallSession callSession = CallSession.INSTANCE;
                    ApiResponse apiResponse = (ApiResponse) this.argument$delegate;
                    // Handles the server's answer to starting an outgoing call; once the call
                    // state is no longer OUTGOING the answer is ignored.
                    if (callSession.callState == CallState.OUTGOING) {
                        long optLong = 0;
                        if (apiResponse != null) {
                            JSONObject callData = apiResponse.data;
                            if (callData != null) {
                                // The id comes from call_id and falls back to id only when call_id
                                // is absent or not a number. Example: data {id: 42} gives 42.
                                optLong = callData.optLong("call_id", callData.optLong("id", 0));
                            }
                        }
                        // A null response, an unsuccessful one or an id of zero or less ends the
                        // attempt with a status message, and no peer is connected.
                        if (apiResponse == null || !apiResponse.isSuccess() || optLong <= 0) {
                            String message;
                            // A non-empty server message is shown as is; an empty one is replaced
                            // by one fixed text, and a null response or null message by another.
                            if (apiResponse != null && (message = apiResponse.message) != null) {
                                if (message.length() == 0) {
                                    message = "\u547c\u53eb\u5931\u8d25";
                                }
                            } else {
                                message = "\u7f51\u7edc\u5f02\u5e38,\u547c\u53eb\u5931\u8d25";
                            }
                            callSession.showStatus(message);
                        } else {
                            // Stores the id, arms the timeout, then builds the peer; connectPeer
                            // must run before the offer because the offer is made on the
                            // connection it leaves in CallSession.peerConnection, and no offer is
                            // made when that is null.
                            CallSession.callId = optLong;
                            // The no-answer timeout, as for a ringing incoming call: stopRinging
                            // removes it once the call is answered or ends.
                            callSession.getMainHandler().postDelayed(callSession.getRingTimeoutTask(), 59000L);
                            callSession.connectPeer();
                            PeerConnection peerConnection = CallSession.peerConnection;
                            if (peerConnection != null) {
                                peerConnection.createOffer(new ImageReader(17), new MediaConstraints());
                            }
                        }
                    }
                    return unitValue;
                case 2:
                    PeerObserver peerObserver = (PeerObserver) this.argument$delegate;
                    // Removes one participant from a group call; outside a group call, or once the
                    // call is idle or ended, nothing changes.
                    if (CallSession.groupId > 0 && CallSession.callState != CallState.IDLE && CallSession.callState != CallState.ENDED) {
                        // Removing by peer id makes a repeated event for the same peer a no-op,
                        // since the second remove returns null and skips the close and the
                        // listener.
                        ParticipantView participantView = CallSession.peerConnections.remove(Integer.valueOf(peerObserver.peerId));
                        if (participantView != null) {
                            try {
                                PeerConnection participantConnection = participantView.peerConnection;
                                if (participantConnection != null) {
                                    participantConnection.close();
                                }
                            } catch (Exception ignored) {
                                // A failing close must not stop the participant removal
                            }
                            // Runs only when a participant was actually removed, after its
                            // connection was closed.
                            CallSession.notifyRingingListener();
                        }
                    }
                    return unitValue;
                case 3:
                    // Stores the track as the current remote video, then notifies call-state
                    // listeners.
                    CallSession.remoteVideoTrack = (VideoTrack) ((MediaStreamTrack) this.argument$delegate);
                    CallSession.notifyCallState();
                    return unitValue;
                case 4:
                    ((ChatActivity) this.argument$delegate).imagePicker.launch("image/*");
                    return unitValue;
                case 5:
                    // Fetches the circle, its first page of posts and the followed circle ids one
                    // after another, then hands all three to one UI-thread task; the stored token
                    // may be null here.
                    CircleDetailActivity circleDetailActivity = (CircleDetailActivity) this.argument$delegate;
                    ApiResponse circle = VeyraApi.INSTANCE.getCircle(circleDetailActivity.circleId);
                    ApiResponse circlePosts = VeyraApi.getCirclePosts(circleDetailActivity.circleId, 1, AppUtils.getToken());
                    SharedPreferences circlePrefs = AppUtils.prefs;
                    if (circlePrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    circleDetailActivity.runOnUiThread(new UiUpdateTask2(circleDetailActivity, circle, VeyraApi.getFollowedCircleIds(circlePrefs.getString("token", null)), circlePosts));
                    return unitValue;
                case 6:
                    CircleInfoActivity circleInfoActivity = (CircleInfoActivity) this.argument$delegate;
                    int noneCode = CircleInfoActivity.noneCode;
                    ApiResponse circleInfo = VeyraApi.INSTANCE.getCircle(circleInfoActivity.circleId);
                    circleInfoActivity.runOnUiThread(new CircleInfoUpdateTask(circleInfoActivity, circleInfo, 0));
                    return unitValue;
                case 7:
                    ((ComponentActivity) this.argument$delegate).reportFullyDrawn();
                    return unitValue;
                case 8:
                    // Dismisses the gallery dialog; if the dialog was never assigned, an
                    // uninitialised-property exception is raised instead.
                    Dialog dialog = ((ImageGalleryHelper) this.argument$delegate).dialog;
                    if (dialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dialog");
                        throw null;
                    }
                    dialog.dismiss();
                    return unitValue;
                case 9:
                    MediaPickerActivity mediaPickerActivity = (MediaPickerActivity) this.argument$delegate;
                    // Tab 0 lists images; any other tab value lists videos.
                    Uri contentUri = mediaPickerActivity.selectedTab == 0 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    ArrayList mediaUris = new ArrayList();
                    try {
                        // Only row ids are read, newest first by date_added, and each becomes a
                        // content URI under the same collection. Example: id 57 under the images
                        // collection becomes that collection's URI with /57 appended.
                        Cursor query = mediaPickerActivity.getContentResolver().query(contentUri, new String[]{"_id"}, null, null, "date_added DESC");
                        if (query != null) {
                            // The cursor is closed on both paths: on failure closeFinally closes
                            // it before the error is rethrown, otherwise close runs after the
                            // loop.
                            Closeable closeable = (Closeable) query;
                            try {
                                Cursor cursor = (Cursor) closeable;
                                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
                                while (cursor.moveToNext()) {
                                    Uri withAppendedId = ContentUris.withAppendedId(contentUri, cursor.getLong(columnIndexOrThrow));
                                    Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(...)");
                                    mediaUris.add(withAppendedId);
                                }
                            } catch (Throwable th) {
                                RuntimeSupport.closeFinally(closeable, th);
                                throw th;
                            }
                            closeable.close();
                        }
                    } catch (SecurityException ignored) {
                        // Without media permission the list stays empty
                    }
                    // Runs even when the query returned null or was denied, so the UI side still
                    // gets a list, possibly empty.
                    mediaPickerActivity.runOnUiThread(new UiTaskRunnable(29, mediaPickerActivity, mediaUris));
                    return unitValue;
                case 10:
                    // Runs the reply sheet's pending action; when none is set nothing happens.
                    PostDetailAction postDetailAction = ((ReplyBottomSheet) this.argument$delegate).pendingAction;
                    if (postDetailAction != null) {
                        postDetailAction.invoke();
                    }
                    return unitValue;
                case 11:
                    SearchActivity searchActivity = (SearchActivity) this.argument$delegate;
                    ApiResponse searchPosts = VeyraApi.INSTANCE.searchPosts(1, searchActivity.currentQuery);
                    searchActivity.runOnUiThread(new SearchResultTask(searchPosts, searchActivity));
                    return unitValue;
                default:
                    // Submits a task that carries the app and the activity it currently tracks,
                    // which may be null.
                    VeyraApp veyraApp = (VeyraApp) this.argument$delegate;
                    Activity currentActivity = veyraApp.currentActivity;
                    Intrinsics.execute(31, null, new DispatchTask(20, veyraApp, currentActivity));
                    return unitValue;
            }
        } catch (Throwable thrown) {
            // Any failure in a branch, checked or not, reaches the caller as the same exception
            // rather than wrapped, since Function0.invoke declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from Closeable.close) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
