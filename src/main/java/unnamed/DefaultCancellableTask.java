/*
 * Final subclass of CancellableFutureTask that adds no members or behavior.
 */
package unnamed;

public final class DefaultCancellableTask extends CancellableFutureTask {

}
