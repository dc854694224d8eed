/*
 * Background task that makes one of three VeyraApi calls, chosen by variant. Variant 0 loads a
 * user's profile and passes the name and avatar to the main thread, 1 accepts the current call and
 * posts the outcome to the main thread, and any other value marks one notification read. The id is
 * the user id, the value handed to the accept result, or the notification id, respectively.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class UserProfileTask implements Function0
{
    public final int variant;
    public final int id;
    public final String token;
    
    /**
     * Shorthand for variant 0.
     */
    public UserProfileTask(final int id, final String token) {
        this.variant = 0;
        this.id = id;
        this.token = token;
    }

    public UserProfileTask(final String token, final int id, final int variant) {
        this.variant = variant;
        this.token = token;
        this.id = id;
    }
    
    @Override
    public final Object invoke() {
        final int variant = this.variant;
        final Unit unit = Unit.INSTANCE;
        final int id = this.id;
        final String token = this.token;
        switch (variant) {
            case 0: {
                try {
                    final VeyraApi api = VeyraApi.INSTANCE;
                    final JSONObject data = VeyraApi.getUserProfile(id, token).data;
                    if (data != null) {
                        String nickname = data.optString("nickname", "");
                        // A missing or empty nickname falls back to the username.
                        if (nickname.length() == 0) {
                            nickname = data.optString("username", "");
                        }
                        final String avatar = data.optString("avatar", "");
                        // Nothing is posted when both the name and the avatar end up empty.
                        if (nickname.length() <= 0) {
                            if (avatar.length() <= 0) {
                                return unit;
                            }
                        }
                        final CallSession session = CallSession.INSTANCE;
                        CallSession.runOnMainThread(new DispatchTask(0, nickname, avatar));
                    }
                }
                catch (Exception e) {
                    // Failures are dropped here: the message is read and discarded, and nothing
                    // reaches the main thread.
                    e.getMessage();
                }
                return unit;
            }
            case 1: {
                boolean success = false;
                try {
                    final VeyraApi api = VeyraApi.INSTANCE;
                    success = VeyraApi.respondCall(CallSession.callId, "accept", token).isSuccess();
                }
                catch (Exception e) {}
                // A failed request counts as not accepted, and the result is posted either way.
                final CallSession session = CallSession.INSTANCE;
                CallSession.runOnMainThread(new AcceptCallResultTask(id, success));
                return unit;
            }
            default: {
                final VeyraApi api = VeyraApi.INSTANCE;
                VeyraApi.markNotificationsRead(token, MiscUtils.singletonList(id), false);
                return unit;
            }
        }
    }
}
