package unnamed;

/** Results of a try: a thrown exception becomes a failed result, which callers tell by FailedResult. */
public class ResultUtils {
    public static Object failure(Throwable exception) {
        return new ClosedResult(exception);
    }
}
