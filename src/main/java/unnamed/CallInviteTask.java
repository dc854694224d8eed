/*
 * Runs one of three request jobs picked by mode and hands the outcome to UI code. Modes 0 and 1
 * post a call invite, for a group or for one user, with a media value of "video" or "audio". They
 * pass the response to a runnable run through CallSession.runOnMainThread. Any other mode, which
 * the MainActivity constructor sets to 2, fetches circles and followed circle ids and posts a
 * CommunityLoadTask through the activity's runOnUiThread. The payload field holds the token string
 * in modes 0 and 1 and the MainActivity otherwise.
 */
package unnamed;

import android.content.SharedPreferences;

import com.example.veyra.MainActivity;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class CallInviteTask implements Function0 {

    /**
     * Selects the branch in invoke: 0 is the group invite, 1 the direct invite, and anything else
     * the circles load, which casts payload to MainActivity.
     */
    public final int mode;
    public final int targetId;
    public final Object payload;
    public final boolean video;

    public CallInviteTask(int targetId, int mode, String token, boolean videoCall) {
        this.mode = mode;
        this.targetId = targetId;
        this.payload = token;
        this.video = videoCall;
    }

    @Override
    public final Object invoke() {
        // Stays null when the request throws, because the exception is swallowed; the main-thread
        // runnables then receive null instead of a response.
        ApiResponse response = null;
        switch (this.mode) {
            case 0: {
                String token = (String) this.payload;
                try {
                    VeyraApi veyraApi = VeyraApi.INSTANCE;
                    String mediaType = this.video ? "video" : "audio";
                    response = veyraApi.postJson("/api/groups/" + this.targetId + "/call/invite",
                            token, new JSONObject().put("media", mediaType));
                } catch (Exception ignored) {
                }
                CallSession callSession = CallSession.INSTANCE;
                CallSession.runOnMainThread(new OverlayRunnable(this.targetId, response, 0));
                return Unit.INSTANCE;
            }
            case 1: {
                String token = (String) this.payload;
                try {
                    VeyraApi veyraApi = VeyraApi.INSTANCE;
                    String mediaType = this.video ? "video" : "audio";
                    JSONObject body = new JSONObject().put("to_user_id", this.targetId).put("media", mediaType);
                    Checks.checkNotNullExpressionValue(body, "put(...)");
                    response = veyraApi.postJson("/api/chat/call/invite", token, body);
                } catch (Exception ignored) {
                }
                CallSession callSession = CallSession.INSTANCE;
                CallSession.runOnMainThread(new ActionDispatcher(response, 1));
                return Unit.INSTANCE;
            }
            default: {
                MainActivity mainActivity = (MainActivity) this.payload;
                VeyraApi veyraApi = VeyraApi.INSTANCE;
                // Unlike the invite branches, nothing here is caught, so a failing request or an
                // unset prefs value propagates out of invoke.
                ApiResponse circlesResponse = veyraApi.getCircles(1, 9, null, mainActivity.lastToken);
                SharedPreferences sharedPreferences = AppUtils.prefs;
                if (sharedPreferences == null) {
                    Checks.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                Set<Integer> followedCircleIds = veyraApi.getFollowedCircleIds(
                        sharedPreferences.getString("token", null));
                mainActivity.runOnUiThread(new CommunityLoadTask(this.targetId, mainActivity,
                        followedCircleIds, this.video, circlesResponse));
                return Unit.INSTANCE;
            }
        }
    }

    public CallInviteTask(MainActivity mainActivity, int targetId, boolean direction) {
        this.mode = 2;
        this.payload = mainActivity;
        this.targetId = targetId;
        this.video = direction;
    }
}
