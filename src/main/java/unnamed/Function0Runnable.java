package unnamed;

import androidx.core.view.ViewKt;

import com.example.veyra.CreatePostActivity;

import kotlin.jvm.functions.Function0;

/**
 * Runs a Function0 in one of several ways, selected by {@code action}.
 */
public final class Function0Runnable implements Runnable {
    public final int action;
    public final Function0 function;

    public Function0Runnable(Function0 function, int action) {
        this.action = action;
        this.function = function;
    }

    @Override
    public void run() {
        // Actions 0 and 1 both invoke the function on the calling thread. Any other value passes
        // it to ViewKt.Ipw instead.
        switch (action) {
            case 0: function.invoke(); break;
            case 1: {
                int i = CreatePostActivity.ZERO_VALUE;
                function.invoke();
                break;
            }
            default: ViewKt.Ipw(function);
        }
    }
}
