package unnamed;

import java.lang.reflect.AccessibleObject;

/**
 * Accessor for Java 9 and later, where setAccessible may be refused; a refusal is reported as a
 * JsonIOException.
 */
public final class ReflectionImplModern extends ReflectionAccessor {
    @Override
    public final void makeAccessible(AccessibleObject accessibleObject) {
        try {
            accessibleObject.setAccessible(true);
        } catch (RuntimeException e) {
            throw new com.google.gson.JsonIOException("Gson couldn't modify fields for " + accessibleObject, e);
        }
    }
}
