/*
 * A cancellation exception that records a message, an optional cause and the job it belongs to.
 * Equality compares all three.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
    /**
     * Transient, so the job is dropped when the exception is serialized.
     */
    public final transient CancellableJob job;

    public JobCancellationException(String message, Throwable th, CancellableJob continuationHolder) {
        super(message);
        this.job = continuationHolder;
        if (th != null) {
            // The cause is set only when one is given, so a null cause can still be set later
            // through initCause.
            initCause(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof JobCancellationException) {
            JobCancellationException jobCancellationException = (JobCancellationException) obj;
            if (RuntimeChecks.areEqual(jobCancellationException.getMessage(), getMessage()) && RuntimeChecks.areEqual(jobCancellationException.job, this.job) && RuntimeChecks.areEqual(jobCancellationException.getCause(), getCause())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // No stack is captured. The trace is just set to an empty array, which keeps construction
        // from walking the call stack.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this requires a non-null message and a non-null job. A null message fails
        // checkNotNull, and a null job throws a NullPointerException.
        String message = getMessage();
        RuntimeChecks.checkNotNull(message);
        int hashCode = (this.job.hashCode() + (message.hashCode() * 31)) * 31;
        Throwable cause = getCause();
        return hashCode + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
