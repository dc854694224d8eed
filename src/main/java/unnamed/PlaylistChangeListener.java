/*
 * Callback interface for moves, removals, additions, insertions, sets and replacements of list
 * items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface PlaylistChangeListener {
    void onItemMoved(int from);
    void onItemRemoved(int index);
    void onItemsAdded(ArrayList items);
    void onItemsSet(List items);
    void onItemsInserted(ArrayList items);
    void onItemsReplaced(List items);
}
