/*
 * An immutable value pairing a result with its cancellation data: a handler, an onCancellation
 * function, an idempotent-resume token and a cause. equals and hashCode cover all five fields.
 * copy and the second constructor use bit masks to choose which fields are kept or left null.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

public final class CompletedContinuation {
    public final Object result;
    public final FailureCallback cancelHandler;
    public final Function1 onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(Object obj, FailureCallback failureCallback, Function1 function1, Object obj2, Throwable th) {
        this.result = obj;
        this.cancelHandler = failureCallback;
        this.onCancellation = function1;
        this.idempotentResume = obj2;
        this.cancelCause = th;
    }

    /**
     * Result, onCancellation and the resume token are always carried over. Bit 2 keeps the old
     * handler instead of the given one, and bit 16 keeps the old cause instead of the given
     * exception. For example, mask 2 keeps the handler but takes the new cause, while mask 18
     * keeps both and yields an equal copy.
     */
    public static CompletedContinuation copy(CompletedContinuation completedContinuation, FailureCallback failureCallback, CancellationException cancellationException, int i) {
        Object obj = completedContinuation.result;
        if ((i & 2) != 0) {
            failureCallback = completedContinuation.cancelHandler;
        }
        FailureCallback failureCallback2 = failureCallback;
        Function1 function1 = completedContinuation.onCancellation;
        Object obj2 = completedContinuation.idempotentResume;
        Throwable th = cancellationException;
        if ((i & 16) != 0) {
            th = completedContinuation.cancelCause;
        }
        completedContinuation.getClass();
        return new CompletedContinuation(obj, failureCallback2, function1, obj2, th);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation completedContinuation = (CompletedContinuation) obj;
        if (RuntimeChecks.areEqual(this.result, completedContinuation.result) && RuntimeChecks.areEqual(this.cancelHandler, completedContinuation.cancelHandler) && RuntimeChecks.areEqual(this.onCancellation, completedContinuation.onCancellation) && RuntimeChecks.areEqual(this.idempotentResume, completedContinuation.idempotentResume) && RuntimeChecks.areEqual(this.cancelCause, completedContinuation.cancelCause)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31, counting null fields as 0,
        // which matches the null-tolerant equals.
        Object obj = this.result;
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        FailureCallback failureCallback = this.cancelHandler;
        int hashCode2 = (hashCode + (failureCallback == null ? 0 : failureCallback.hashCode())) * 31;
        Function1 function1 = this.onCancellation;
        int hashCode3 = (hashCode2 + (function1 == null ? 0 : function1.hashCode())) * 31;
        Object obj2 = this.idempotentResume;
        int hashCode4 = (hashCode3 + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Throwable th = this.cancelCause;
        return hashCode4 + (th != null ? th.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
    }

    /**
     * Bit 2 nulls the handler, bit 4 nulls onCancellation and bit 16 nulls the cause. The resume
     * token is always null. For example, mask 22 keeps only the result.
     */
    public CompletedContinuation(Object obj, FailureCallback failureCallback, Function1 function1, CancellationException cancellationException, int i) {
        this(obj, (i & 2) != 0 ? null : failureCallback, (i & 4) != 0 ? null : function1, null, (i & 16) != 0 ? null : cancellationException);
    }
}
