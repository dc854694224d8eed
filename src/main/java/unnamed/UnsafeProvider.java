/*
 * Finds the sun.misc.Unsafe singleton by scanning that class's declared fields reflectively, and
 * exposes the lookup as a PrivilegedExceptionAction.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeProvider implements PrivilegedExceptionAction {

    // 通过反射在 Unsafe 的字段中查找其单例实例
    public static Unsafe getUnsafe() throws IllegalAccessException {
        Field[] fields = Unsafe.class.getDeclaredFields();

        for (Field field : fields) {
            field.setAccessible(true);
            // Passing null reads the field as static. The first value that is an Unsafe is
            // returned; if none is, NoSuchFieldError is thrown.
            Object object = field.get(null);
            if (Unsafe.class.isInstance(object))
                return Unsafe.class.cast(object);
        }

        throw new NoSuchFieldError("the Unsafe");
    }

    @Override
    public final Object run() throws IllegalAccessException {
        return getUnsafe();
    }
}
