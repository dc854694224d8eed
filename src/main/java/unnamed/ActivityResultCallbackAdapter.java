/*
 * Lets a Kotlin Function1 stand in where AndroidX expects an ActivityResultCallback, passing the
 * result object through uncast and dropping the function's return value.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.functions.Function1;

/**
 * Hands an activity result to the wrapped Function1, whatever the mode.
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
        // Both branches make the same call, so every mode value behaves alike.
        switch (this.mode) {
            case 0:
                this.callback.invoke(obj);
                return;
            default:
                this.callback.invoke(obj);
                return;
        }
    }
}
