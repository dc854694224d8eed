/*
 * Contract for objects that expose the CoroutineContext they run in.
 */
package unnamed;

public interface CoroutineContextOwner
{
    CoroutineContext getCoroutineContext();
}
