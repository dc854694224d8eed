/*
 * Sorts a list in place by natural order, skipping lists with zero or one element.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public abstract class ListSorter extends ListSorterBase {
    public static void sortIfNeeded(ArrayList list) {
        if (list.size() > 1) {
            Collections.sort(list);
        }
    }
}
