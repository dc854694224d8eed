/*
 * Lets a type expose a raw List through getAnnotations; the interface does not fix the element
 * type.
 */
package unnamed;

import java.util.List;

public interface Annotated {
    List getAnnotations();
}
