package unnamed;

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
        // Every action invokes the function on the calling thread.
        switch (action) {
            case 0: function.invoke(); break;
            case 1: {
                function.invoke();
                break;
            }
            default: function.invoke();
        }
    }
}
