/*
 * Holds a list reference; the given list is stored, not copied.
 */
package unnamed;

import java.util.List;

public final class ItemList {

	public final List items;

	public ItemList(List items) {
		this.items = items;
	}
}
