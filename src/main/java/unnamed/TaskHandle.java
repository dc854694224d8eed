/*
 * Reports whether a task is active and exposes its AlwaysActiveJob.
 */
package unnamed;

public interface TaskHandle {

  boolean isActive();

  AlwaysActiveJob getTask();
}
