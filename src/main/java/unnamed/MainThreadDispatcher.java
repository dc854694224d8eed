/*
 * Coroutine dispatcher singleton that ignores the context and hands each block to the shared
 * default scheduler. dispatch and dispatchYield differ only in the final boolean flag.
 */
package unnamed;

public final class MainThreadDispatcher extends ContextElement {
    public static final MainThreadDispatcher INSTANCE = new MainThreadDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        DefaultType.dispatcher.scheduler.dispatch(block, TaskContexts.shared, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        DefaultType.dispatcher.scheduler.dispatch(block, TaskContexts.shared, true);
    }
}
