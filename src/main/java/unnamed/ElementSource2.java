/*
 * Declares one method that supplies a raw Iterator over elements.
 */
package unnamed;

import java.util.Iterator;

public interface ElementSource2 {
    Iterator iterator();
}
