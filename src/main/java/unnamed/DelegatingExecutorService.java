/*
 * Wraps an ExecutorService so that execute and the lifecycle calls go straight to the delegate,
 * while task wrapping goes through AbstractExecutorService. Both newTaskFor overrides build a
 * FutureTaskImpl, which the submit overrides then cast to ObservableFuture. close shuts the
 * delegate down and blocks until it ends, but leaves the shared common ForkJoinPool untouched.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public class DelegatingExecutorService extends AbstractExecutorService implements ListeningExecutor, AutoCloseable {
   public final ExecutorService delegate;

   public final ObservableFuture submitCallable(Callable callable) {
      // super.submit builds its task through newTaskFor, so the cast holds only while
      // FutureTaskImpl is an ObservableFuture.
      return (ObservableFuture) super.submit(callable);
   }

   @Override
   public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
      return this.delegate.awaitTermination(timeout, timeUnit);
   }

   @Override
   public final void close() {
      // The common pool is shared by the whole process, so closing this wrapper must not shut it
      // down.
      if (this.delegate != ForkJoinPool.commonPool()) {
         boolean isTerminated = isTerminated();
         if (!isTerminated) {
            shutdown();
            boolean interrupted = false;
            // Waits in one-day slices, and the loop exits only once awaitTermination reports true.
            while (true) {
               if (isTerminated) {
                  break;
               }
               try {
                  isTerminated = awaitTermination(1L, TimeUnit.DAYS);
               } catch (InterruptedException e) {
                  // The first interrupt escalates to shutdownNow to cancel running tasks. Later
                  // interrupts just keep waiting.
                  if (!interrupted) {
                     shutdownNow();
                     interrupted = true;
                  }
               }
            }
            if (interrupted) {
               // Restores the interrupt status swallowed above, so the caller still sees it after
               // close returns.
               Thread.currentThread().interrupt();
            }
         }
      }
   }

   @Override
   public final void execute(Runnable runnable) {
      this.delegate.execute(runnable);
   }

   @Override
   public final boolean isShutdown() {
      return this.delegate.isShutdown();
   }

   @Override
   public final boolean isTerminated() {
      return this.delegate.isTerminated();
   }

   @Override
   public final RunnableFuture newTaskFor(Callable callable) {
      return new FutureTaskImpl(callable);
   }

   @Override
   public final void shutdown() {
      this.delegate.shutdown();
   }

   @Override
   public final List shutdownNow() {
      return this.delegate.shutdownNow();
   }

   @Override
   public final Future submit(Runnable runnable) {
      // AbstractExecutorService routes this through newTaskFor(Runnable, Object) with a null
      // result.
      return (ObservableFuture) super.submit(runnable);
   }

   @Override
   public final String toString() {
      return super.toString() + "[" + this.delegate + "]";
   }

   @Override
   public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
      // Wraps the runnable as a Callable that returns obj, so both submit paths produce the same
      // FutureTaskImpl type.
      return new FutureTaskImpl(Executors.callable(runnable, obj));
   }

   @Override
   public final Future submit(Runnable runnable, Object obj) {
      return (ObservableFuture) super.submit(runnable, obj);
   }

   @Override
   public final Future submit(Callable callable) {
      return (ObservableFuture) super.submit(callable);
   }

   public DelegatingExecutorService(ExecutorService executorService) {
      // getClass throws NullPointerException on a null argument, which rejects it before it is
      // stored.
      executorService.getClass();
      this.delegate = executorService;
   }
}
