package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A list node that is also a completion handler; subclasses take the cause in handle.
 */
public abstract class JobNode extends BaseAdapter implements Function1 {
    public abstract void handle(Throwable cause);
}
