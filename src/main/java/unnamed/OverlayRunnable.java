package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.example.veyra.CircleDetailActivity;
import com.example.veyra.MainActivity;
import com.example.veyra.ReplyBottomSheet;
import com.example.veyra.TopicPostsActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One Function0 whose work is chosen by type. 0 handles a call-creation response, 1 loads circle
 * content, 2 loads the feed, 3 fetches a user profile, 4 starts a reply action that needs a login,
 * and any other value loads topic posts. The meaning of id changes with type: request id, page, or
 * user id.
 */
public final class OverlayRunnable implements Function0 {

    public final int type;

    public final int id;

    public final Object target;

    /**
     * Both constructors set the same three fields; only the argument order differs.
     */
    public OverlayRunnable(int id, Object obj, int type) {
        this.type = type;
        this.id = id;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                int requestId = this.id;
                ApiResponse response = (ApiResponse) this.target;
                // A response counts only if the call is still outgoing and still belongs to this
                // request id; a late response for an earlier request is dropped.
                if (CallSession.callState == CallState.OUTGOING && CallSession.groupId == requestId) {
                    JSONObject data;
                    long callId;
                    if (response != null && (data = response.data) != null) {
                        // Uses "call_id" first, then "id", then 0. A result of 0 or less is
                        // treated as a failed call.
                        callId = data.optLong("call_id", data.optLong("id", 0L));
                    } else {
                        callId = 0L;
                    }
                    if (response != null && response.isSuccess() && callId > 0L) {
                        CallSession.callId = callId;
                        CallSession.INSTANCE.getMainHandler().postDelayed(CallSession.INSTANCE.getRingTimeoutTask(), 59000L);
                        CallSession.setupLocalMedia();
                        CallSession.notifyCallState();
                    } else {
                        String message;
                        // An empty server message is replaced by one fallback text, and a missing
                        // response or message by another, so showStatus always gets a non-empty
                        // message.
                        if (response != null && (message = response.message) != null) {
                            if (message.length() == 0) {
                                message = "\u547c\u53eb\u5931\u8d25";
                            }
                        } else {
                            message = "\u7f51\u7edc\u5f02\u5e38,\u547c\u53eb\u5931\u8d25";
                        }
                        CallSession.showStatus(message);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CircleDetailActivity circleDetailActivity = (CircleDetailActivity) this.target;
                int i = this.id;
                // The request is made on the calling thread, and the result is handed to the UI
                // thread afterwards.
                ApiResponse response = VeyraApi.getCircleContent(circleDetailActivity.circleId, i, AppUtils.getToken());
                circleDetailActivity.runOnUiThread(new UiUpdateTask(circleDetailActivity, response, i, 1));
                return Unit.INSTANCE;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) this.target;
                int i2 = this.id;
                ApiResponse response = VeyraApi.getFeed(i2, 9, null, mainActivity.lastToken);
                mainActivity.runOnUiThread(new UiUpdateTask(mainActivity, response, i2, 8));
                return Unit.INSTANCE;
            }
            case 3: {
                int i4 = this.id;
                Function2 function2 = (Function2) this.target;
                SharedPreferences sharedPreferences = AppUtils.prefs;
                // Throws if prefs was never initialised, before any request is made.
                if (sharedPreferences == null) {
                    SharedUtils.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String string = sharedPreferences.getString("token", null);
                JSONObject jSONObject = VeyraApi.getUserProfile(i4, string).data;
                // The name is the nickname if it is non-empty, else the username, else an empty
                // string. A missing avatar becomes an empty string.
                String optString = jSONObject != null ? jSONObject.optString("nickname", "") : null;
                if (optString == null || optString.length() <= 0) {
                    optString = null;
                }
                if (optString == null) {
                    optString = jSONObject != null ? jSONObject.optString("username", "") : null;
                    if (optString == null) {
                        optString = "";
                    }
                }
                String optString2 = jSONObject != null ? jSONObject.optString("avatar", "") : null;
                String str2 = optString2 != null ? optString2 : "";
                // The callback is posted only when some name was found.
                if (optString.length() > 0) {
                    NotificationHelper2.handler.post(new ActionRunnable(18, function2, optString, str2));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Dialog replyBottomSheet = (ReplyBottomSheet) this.target;
                int i5 = this.id;
                SharedPreferences sharedPreferences2 = AppUtils.prefs;
                if (sharedPreferences2 == null) {
                    SharedUtils.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String string2 = sharedPreferences2.getString("token", null);
                // A missing or empty token shows a toast and sends no request.
                if (string2 != null && !StringUtils.isEmpty(string2)) {
                    SharedUtils.submitTask(31, null, new ApiActionTask(i5, string2, replyBottomSheet, 5));
                } else {
                    Toast.makeText(replyBottomSheet.getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
            default: {
                TopicPostsActivity topicPostsActivity = (TopicPostsActivity) this.target;
                int i6 = this.id;
                // Here id is the page number appended to the query.
                ApiResponse response = VeyraApi.get("/api/topics/" + topicPostsActivity.topicId + "/posts?page=" + i6, null);
                JSONObject jSONObject2 = response.data;
                // Accepts either a "list" or a "posts" array. Non-object entries are skipped, and
                // a response with neither array still delivers an empty list to the UI.
                JSONArray optJSONArray = jSONObject2 != null ? jSONObject2.optJSONArray("list") : null;
                if (optJSONArray == null) {
                    JSONObject jSONObject3 = response.data;
                    optJSONArray = jSONObject3 != null ? jSONObject3.optJSONArray("posts") : null;
                }
                ArrayList arrayList = new ArrayList();
                if (optJSONArray != null) {
                    int length = optJSONArray.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject optJSONObject = optJSONArray.optJSONObject(index);
                        if (optJSONObject != null) {
                            arrayList.add(optJSONObject);
                        }
                    }
                }
                topicPostsActivity.runOnUiThread(new UiUpdateTask(topicPostsActivity, arrayList, i6, 11));
                return Unit.INSTANCE;
            }
        }
    }

    public OverlayRunnable(Object obj, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.id = i;
    }
}
