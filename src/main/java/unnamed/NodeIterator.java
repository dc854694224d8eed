package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the map's nodes in insertion order from the header: mode 0 yields the nodes as entries,
 * any other mode their keys. A change to the map made other than through remove() fails the next
 * step with ConcurrentModificationException.
 */
public final class NodeIterator implements Iterator {
    public final AvlTreeMap map;
    public final int mode;
    public TreeNode next;
    public TreeNode lastReturned;
    public int expectedModCount;

    public NodeIterator(AvlTreeMap map, int mode) {
        this.map = map;
        this.mode = mode;
        this.next = map.header.next;
        this.expectedModCount = map.modCount;
    }

    @Override
    public final boolean hasNext() {
        return next != map.header;
    }

    @Override
    public final Object next() {
        TreeNode node = next;
        if (node == map.header) {
            throw new NoSuchElementException();
        }
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        next = node.next;
        lastReturned = node;
        return mode == 0 ? node : node.key;
    }

    @Override
    public final void remove() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        }
        map.deleteNode(lastReturned, true);
        lastReturned = null;
        expectedModCount = map.modCount;
    }
}
