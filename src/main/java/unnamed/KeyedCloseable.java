/*
 * Abstract closeable context element whose static block passes ContextElement.Key to a not-null
 * check.
 */
package unnamed;

import java.io.Closeable;

public abstract class KeyedCloseable extends ContextElement implements Closeable {
    static {
        CommonUtils.checkNotNullParameter(ContextElement.Key, "baseKey");
    }
}
