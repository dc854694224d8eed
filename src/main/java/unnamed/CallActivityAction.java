/*
 * Acts as a Kotlin no-argument function whose invoke posts an ActivityActionTask2 for the held
 * CallActivity onto that activity's UI thread. It always returns Unit.
 */
package unnamed;

import com.example.veyra.CallActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallActivityAction implements Function0 {

    public final int kind;
    public final CallActivity activity;

    public CallActivityAction(CallActivity callActivity, int i) {
        this.kind = i;
        this.activity = callActivity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 posts task mode 2, and every other kind posts mode 1, so the caller picks the UI
        // action through kind.
        switch (this.kind) {
            case 0:
                int i = CallActivity.initialState;
                this.activity.runOnUiThread(new ActivityActionTask2(this.activity, 2));
                return Unit.INSTANCE;
            default:
                this.activity.runOnUiThread(new ActivityActionTask2(this.activity, 1));
                return Unit.INSTANCE;
        }
    }
}
