package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Tells the server the call has ended (hang up or cancel), with the saved token; failures are
 * swallowed.
 */
public final class EndCallTask implements Function0 {
    public final long callId;

    public EndCallTask(long callId) {
        this.callId = callId;
    }

    @Override
    public final Object invoke() {
        try {
            JSONObject body = new JSONObject().put("call_id", this.callId);
            VeyraApi.postJson("/api/chat/call/end", AppUtils.prefs.getString("token", null), body);
        } catch (Exception e) {
            e.getMessage();
        }
        return Unit.INSTANCE;
    }
}
