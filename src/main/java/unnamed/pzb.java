/*
 * Forwards an exception to the handler returned by Thread's static getUncaughtExceptionPreHandler
 * method, found by reflection. This happens only on API 26 and 27, and on other versions tim
 * returns without doing anything. The Method lookup is cached in _preHandler, so later calls skip
 * the reflection. If no handler is found, or the result is not an UncaughtExceptionHandler,
 * nothing is called.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class pzb extends yho implements mwo {
    /**
     * Holds this until the first lookup, then the Method, or null when the lookup failed, so a
     * failed lookup is not retried.
     */
    private volatile Object _preHandler = this;

    public pzb() {
        super(UIc.b2i);
    }

    // Hands the exception to the platform's uncaught-exception pre-handler on API 26 and 27.
    public final void tim(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Thread.UncaughtExceptionHandler ueh;
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
                Object object = this._preHandler;
                Method method;
                if (object != this) {
                    method = (Method) object;
                } else {
                    try {
                        method =
                                Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                        // The method must be public and static because it is invoked with a null
                        // receiver.
                        if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                            method = null;
                        }
                    } catch (Throwable th) {
                        // Any failure, including a missing method, caches null.
                        method = null;
                    }
                    this._preHandler = method;
                }
                if (method != null) {
                    // invoke may throw IllegalAccessException or InvocationTargetException, which
                    // tim passes on to its caller.
                    object = method.invoke(null, new Object[0]);
                } else {
                    object = null;
                }
                // A null or non-handler result means no handler is called.
                if (object instanceof Thread.UncaughtExceptionHandler) {
                    ueh = (Thread.UncaughtExceptionHandler) object;
                } else {
                    ueh = null;
                }
                if (ueh != null) {
                    ueh.uncaughtException(Thread.currentThread(), exception);
                }
                return;
        }
    }
}
