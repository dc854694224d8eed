/*
 * Bundles several unrelated actions behind one Function0, picked by kind. Kind 0 builds a string
 * from VeyraApi.ENCODED_CHARS through CodeCharMapper. Kinds 1 and 2 move a ringing call to ACTIVE,
 * kind 3 shows an ended-call status, and kinds 4 and 5 do nothing. Kind 6 reloads the super-user
 * ids into BadgedTextFactory, and any other kind runs a debugger watch loop. Call kinds read and
 * write static state on CallSession, so their effects depend on the call state at the moment of
 * invoke.
 */
package unnamed;

import android.os.Debug;

import com.example.veyra.MainActivity;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.VeyraApp;

import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

public final class HexFormatTask implements Function0 {
    public final int kind;

    public HexFormatTask(int i) {
        kind = i;
    }

    /**
     * The observer argument is not stored; only the kind is kept.
     */
    public HexFormatTask(PeerConnection.Observer observer, int i) {
        kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit;
        switch (kind) {
            case 0:
                // Joins the mapped codes into a single string.
                int[] codes = VeyraApi.ENCODED_CHARS;
                CodeCharMapper mapper = new CodeCharMapper(0);
                StringBuilder builder = new StringBuilder();
                builder.append("");
                int count = 0;
                // Each code is mapped through CodeCharMapper and the result is appended in array
                // order.
                for (int code : codes) {
                    if (++count > 1) {
                        builder.append("");
                    }
                    builder.append((CharSequence) mapper.invoke(Integer.valueOf(code)));
                }
                builder.append("");
                return builder.toString();
            case 1:
                // Only a ringing call (OUTGOING or INCOMING) becomes ACTIVE, so a repeated invoke
                // on an already active call changes nothing.
                if (CallSession.callState == CallState.OUTGOING || CallSession.callState == CallState.INCOMING) {
                    // Keeps an existing start time and sets it only while it is still 0, whereas
                    // kind 2 always resets it to now.
                    if (CallSession.callStartTime == 0L) {
                        CallSession.callStartTime = System.currentTimeMillis();
                    }
                    CallSession.callState = CallState.ACTIVE;
                    // Ringing is stopped before listeners are told of the new state.
                    CallSession.stopRinging();
                    CallSession.notifyCallState();
                }
                return Unit.INSTANCE;
            case 2:
                if (CallSession.callState == CallState.OUTGOING || CallSession.callState == CallState.INCOMING) {
                    CallSession.callStartTime = System.currentTimeMillis();
                    CallSession.callState = CallState.ACTIVE;
                    CallSession.stopRinging();
                    CallSession.notifyCallState();
                }
                return Unit.INSTANCE;
            case 3:
                if (CallSession.callState == CallState.ACTIVE || CallSession.callState == CallState.OUTGOING
                        || CallSession.callState == CallState.INCOMING) {
                    // Shows the ended-call status only if a call was active or ringing; the call
                    // state itself is not changed here.
                    CallSession.showStatus("通话已结束");
                }
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                VeyraApi api = VeyraApi.INSTANCE;
                JSONObject data = VeyraApi.get("/api/super/users", null).data;
                // If data or its ids array is missing, badgeIds keep their old value and the
                // holder is not invoked.
                if (data != null) {
                    JSONArray ids = data.optJSONArray("ids");
                    if (ids != null) {
                        LinkedHashSet superIds = new LinkedHashSet();
                        int length = ids.length();
                        for (int index = 0; index < length; index++) {
                            // Non-numeric entries read as 0, and they are dropped along with any
                            // id of 0 or below. The LinkedHashSet keeps first-seen order and
                            // removes duplicates, so [3, 0, 3, -1, 5] gives {3, 5}.
                            int id = ids.optInt(index, 0);
                            Integer num = id;
                            if (id <= 0) {
                                num = null;
                            }
                            if (num != null) {
                                superIds.add(Integer.valueOf(num.intValue()));
                            }
                        }
                        // The shared set is replaced whole, not changed in place, and then the
                        // registered holder, if there is one, is invoked so it can refresh.
                        BadgedTextFactory.badgeIds = superIds;
                        MainActivityTask mainActivityTask = BadgedTextFactory.holder;
                        if (mainActivityTask != null) {
                            mainActivityTask.invoke();
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Kills the process whenever a debugger is attached, checking every two seconds.
                // The loop ends only when the sleep is interrupted.
                do {
                    // Both a debugger that is attached and a process that is waiting for one lead
                    // to the kill.
                    if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                    try {
                        Thread.sleep(2000L);
                        unit = Unit.INSTANCE;
                    } catch (InterruptedException unused) {
                        unit = null;
                    }
                } while (unit != null);
                return Unit.INSTANCE;
        }
    }
}
