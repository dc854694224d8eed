package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs on the main thread after the accept request; groupId is the group whose call was joined (0
 * for a 1:1 call). A failed accept ends the call if it is still the same one; a joined group call
 * gets its local media, which connectToParticipants adds to each member's connection.
 */
public final class AcceptCallResultTask implements Function0 {
    public final int groupId;
    public final boolean success;

    public AcceptCallResultTask(int groupId, boolean success) {
        this.groupId = groupId;
        this.success = success;
    }

    @Override
    public final Object invoke() {
        if (CallSession.groupId != this.groupId || CallSession.callState == CallState.IDLE || CallSession.callState == CallState.ENDED) {
            return Unit.INSTANCE;
        }
        if (!this.success) {
            CallSession.showStatus("接听失败");
        } else if (this.groupId > 0) {
            CallSession.setupLocalMedia();
        }
        return Unit.INSTANCE;
    }
}
