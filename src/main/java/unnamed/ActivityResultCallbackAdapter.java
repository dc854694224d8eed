package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;

import kotlin.jvm.functions.Function1;

/**
 * Hands an activity result to the wrapped Function1. Mode 0 goes through
 * ActivityResultCallerKt.Ipw and any other mode through ActivityResultCallerKt.tim.
 */
public final class ActivityResultCallbackAdapter implements ActivityResultCallback {
    public final int mode;
    public final Function1 callback;

    public ActivityResultCallbackAdapter(Function1 function1, int i) {
        this.mode = i;
        this.callback = function1;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                ActivityResultCallerKt.Ipw(this.callback, obj);
                return;
            default:
                ActivityResultCallerKt.tim(this.callback, obj);
                return;
        }
    }
}
