/*
 * Decorates a ScheduledExecutorService so that each scheduled task is wrapped in a FutureTaskImpl
 * or a TaskRunnable before it reaches the delegate. The future the delegate returns is then paired
 * with that wrapper in a ForwardingScheduledFuture, which is what callers get back. The
 * non-scheduling executor methods are left to DelegatingExecutorService.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWrapper extends DelegatingExecutorService implements ScheduledExecutorService {
    public final ScheduledExecutorService delegate2;

    public ScheduledExecutorWrapper(ScheduledExecutorService delegate) {
        super(delegate);
        // The delegate is kept a second time because the superclass holds it only as a plain
        // executor service, and the scheduling calls need the ScheduledExecutorService type.
        this.delegate2 = delegate;
    }

    @Override
    public final ScheduledFuture schedule(Callable command, long delay, TimeUnit unit) {
        FutureTaskImpl futureTask = new FutureTaskImpl(command);
        return new ForwardingScheduledFuture(futureTask, this.delegate2.schedule(futureTask, delay, unit));
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // Repeating tasks are wrapped in a TaskRunnable instead of a future task, and that one
        // wrapper is the object the delegate runs on each period.
        TaskRunnable taskRunnable = new TaskRunnable(command);
        return new ForwardingScheduledFuture(taskRunnable, this.delegate2.scheduleAtFixedRate(taskRunnable, initialDelay, period, unit));
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        TaskRunnable taskRunnable = new TaskRunnable(command);
        return new ForwardingScheduledFuture(taskRunnable, this.delegate2.scheduleWithFixedDelay(taskRunnable, initialDelay, delay, unit));
    }

    @Override
    public final ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit) {
        // The Runnable is adapted with Executors.callable, so its future yields null on completion
        // and takes the same FutureTaskImpl path as a Callable.
        FutureTaskImpl futureTask = new FutureTaskImpl(Executors.callable(command, null));
        return new ForwardingScheduledFuture(futureTask, this.delegate2.schedule(futureTask, delay, unit));
    }
}
