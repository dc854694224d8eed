/*
 * Creates instances by calling a stored static method with the requested class and a fixed API
 * level.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StaticMethodInvoker extends RuntimeSupport {
    public final Method method;
    public final int apiLevel;

    public StaticMethodInvoker(int apiLevel, Method method) {
        this.method = method;
        this.apiLevel = apiLevel;
    }

    @Override
    public final Object createInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        checkInstantiable(cls);
        // A null receiver is passed, so method must be static; exceptions it throws arrive wrapped
        // in InvocationTargetException.
        return method.invoke(null, cls, apiLevel);
    }
}
