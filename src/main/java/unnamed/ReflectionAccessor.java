/*
 * Picks one reflection-access implementation when the class loads: AccessibleObjectEnabler before
 * Java 9, ReflectionImplModern otherwise.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
  public static final ReflectionAccessor IMPL =
      JavaVersionParser.JAVA_MAJOR_VERSION < 9
          ? new AccessibleObjectEnabler()
          : new ReflectionImplModern();

  public abstract void makeAccessible(AccessibleObject ao);
}
