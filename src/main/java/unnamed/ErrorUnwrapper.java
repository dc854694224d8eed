package unnamed;

import java.io.Serializable;

public abstract class ErrorUnwrapper implements Serializable {
    /**
     * Returns the cause for a CompletionState and null for anything else, including null.
     */
    public static final Throwable exceptionOf(Object obj) {
        CompletionState completedExceptionally = obj instanceof CompletionState ? (CompletionState) obj : null;
        if (completedExceptionally != null) {
            return completedExceptionally.exception;
        }
        return null;
    }
}
