package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Creates instances through an allocateInstance method invoked on the receiver it was given.
 */
public final class ReflectMethodAdapter extends RuntimeSupport {
    public final Object receiver;
    public final Method method;

    public ReflectMethodAdapter(Object receiver, Method method) {
        this.receiver = receiver;
        this.method = method;
    }

    @Override
    public final Object createInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        checkInstantiable(cls);
        return method.invoke(receiver, cls);
    }
}
