/*
 * Creates instances by invoking a stored Method once RuntimeSupport.checkInstantiable has accepted
 * the type.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveLookup extends RuntimeSupport {
    public final Method method;

    public ReflectiveLookup(Method method) {
        this.method = method;
    }

    @Override
    public final Object createInstance(Class type) throws IllegalAccessException, InvocationTargetException {
        RuntimeSupport.checkInstantiable(type);
        Object[] args = new Object[] {type, Object.class};
        // The null receiver means the method must be static. It receives the requested class and
        // Object.class as its arguments.
        return this.method.invoke((Object)null, args);
    }
}
