/*
 * Joins two futures into one ScheduledFuture. The AbstractFuture supplies the result, the done and
 * cancelled state, and the listeners. The ScheduledFuture supplies only the delay and ordering.
 * delegate exposes the result future to DelegatingValue.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingScheduledFuture extends DelegatingValue implements ScheduledFuture, CacheKey, Future {
    public final AbstractFuture future;
    public final ScheduledFuture scheduledFuture;

    public ForwardingScheduledFuture(AbstractFuture abstractFuture, ScheduledFuture scheduledFuture) {
        this.future = abstractFuture;
        this.scheduledFuture = scheduledFuture;
    }

    public final boolean cancelFuture(boolean z) {
        return this.future.cancel(z);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.future.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean z) {
        // The result future is cancelled first. The scheduled task is cancelled only if that
        // succeeds, so a result that has already completed leaves the schedule alone.
        boolean cancelFuture = cancelFuture(z);
        if (cancelFuture) {
            this.scheduledFuture.cancel(z);
        }
        return cancelFuture;
    }

    @Override
    public final int compareTo(Object obj) {
        // The argument must be a Delayed or a ClassCastException follows. Ordering is by the
        // scheduled task's remaining delay.
        Delayed delayed = (Delayed) obj;
        return this.scheduledFuture.compareTo(delayed);
    }

    @Override
    public final Object delegate() {
        return this.future;
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.scheduledFuture.getDelay(timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        // Cancelled and done come only from the result future, even if the scheduled task was
        // cancelled by itself.
        return this.future.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.future.get();
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.future.get(j, timeUnit);
    }
}
