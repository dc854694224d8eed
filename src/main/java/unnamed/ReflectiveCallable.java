/*
 * Declares a callable member that can be invoked positionally or by a parameter map and queried
 * for parameters, return type, visibility and modifiers.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.reflect.KVisibility;

public interface ReflectiveCallable extends Annotated {
    Object call(Object... args);

    Object callBy(Map arguments);

    List getParameters();

    CollectionMarker getReturnType();

    List getTypeParameters();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
