/*
 * Sends both normal and yield dispatches to the shared HandlerQueue, ignoring the coroutine
 * context; they differ only in the flag passed, 6 versus 2.
 */
package unnamed;

public abstract class HandlerDispatcher extends KeyedCloseable {
    public HandlerQueue scheduler;

    @Override // unnamed.KeyedCloseable
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        HandlerQueue.enqueue(this.scheduler, runnable, 6);
    }

    @Override // unnamed.KeyedCloseable
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        HandlerQueue.enqueue(this.scheduler, runnable, 2);
    }
}
