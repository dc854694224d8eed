package unnamed;

import java.io.Serializable;

public abstract class ErrorUnwrapper implements Serializable {
    /**
     * Returns the cause for a CompletedExceptionally and null for anything else, including null.
     */
    public static final Throwable exceptionOf(Object obj) {
        CompletedExceptionally completedExceptionally = obj instanceof CompletedExceptionally ? (CompletedExceptionally) obj : null;
        if (completedExceptionally != null) {
            return completedExceptionally.cause;
        }
        return null;
    }
}
