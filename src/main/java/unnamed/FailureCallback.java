/*
 * Abstract one-argument function whose subclasses handle a Throwable through onFailure.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class FailureCallback implements Marker, Function1 {
    public abstract void onFailure(Throwable localTask);
}
