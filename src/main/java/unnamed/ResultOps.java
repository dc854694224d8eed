package unnamed;

/** The exception of a failed result (see ResultUtils.failure), null for a value. */
public final class ResultOps {
    public static Throwable exceptionOf(Object result) {
        return result instanceof ClosedResult ? ((ClosedResult) result).cause : null;
    }
}
