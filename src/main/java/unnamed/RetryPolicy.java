/*
 * A Result that also decides whether a given Throwable may be retried.
 */
package unnamed;

public interface RetryPolicy extends Result
{
    boolean isRetryable(final Throwable p0);
}
