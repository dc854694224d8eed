/*
 * Looks up Throwable's public addSuppressed(Throwable) method once, at class load, and keeps it in
 * a static field for later reflective calls.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableSupport {
    /**
     * Null when the runtime's Throwable has no public addSuppressed method taking exactly one
     * Throwable.
     */
    public static final Method addSuppressedMethod;

    static {
        Method method;
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        int length = methods.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                method = null;
                break;
            } else {
                method = methods[i];
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                    // A name match alone is not enough; only the overload with a single Throwable
                    // parameter is accepted, and the loop breaks with method still set to it.
                    if (parameterTypes.length == 1 && Intrinsics.areEqual(parameterTypes[0], Throwable.class)) {
                        break;
                    }
                }
                i++;
            }
        }
        addSuppressedMethod = method;
        // getSuppressed is searched for, but the result is not kept
        for (Method method2 : methods) {
            if (Intrinsics.areEqual(method2.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
