/*
 * Implements ReflectionAccessor by switching off Java language access checks on the given member.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public final class AccessibleObjectEnabler extends ReflectionAccessor {

    @Override
    public final void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
