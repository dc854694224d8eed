/*
 * A Set view whose every operation goes straight to the backing AvlTreeMap, so removals through
 * the view delete tree nodes and size reads the map's size field. Lookups go through findNode with
 * false as the second argument, and deletion goes through deleteNode.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * 映射的条目视图(mode 0)或键视图(其他)
 */
public final class MapView extends AbstractSet {
    public final int mode;

    public final AvlTreeMap map;

    public MapView(AvlTreeMap avlTreeMap, int mode) {
        this.mode = mode;
        this.map = avlTreeMap;
    }

    @Override
    public final void clear() {
        switch (mode) {
            case 0 -> map.clear();
            default -> map.clear();
        }
    }

    @Override
    public final boolean contains(Object o) {
        switch (mode) {
            case 0 -> {
                // An entry matches only if a node exists for its key and that node's value equals
                // the entry's value, with nulls compared through Objects.equals. A null key, or
                // one whose comparison throws ClassCastException, counts as absent.
                if (o instanceof Map.Entry<?, ?>) {
                    var e = (Map.Entry<?, ?>) o;
                    var k = e.getKey();
                    TreeNode p = null;
                    if (k != null) {
                        try {
                            p = map.findNode(k, false);
                        } catch (ClassCastException ignored) {}
                    }
                    return p != null && Objects.equals(p.value, e.getValue());
                }
                return false;
            }
            default -> {
                return map.containsKey(o);
            }

        }
    }

    @Override
    public final Iterator iterator() {
        switch (mode) {
            case 0 -> {
                // The second NodeIterator argument follows the mode: 0 for entries and 1 for keys.
                return new NodeIterator(map, 0);
            }
            default -> {
                return new NodeIterator(map, 1);
            }

        }
    }

    @Override
    public final boolean remove(Object o) {
        switch (mode) {
            case 0 -> {
                if (o instanceof Map.Entry<?, ?>) {
                    var e = (Map.Entry<?, ?>) o;
                    var k = e.getKey();
                    var v = e.getValue();
                    TreeNode p = null;
                    if (k != null) {
                        try {
                            p = map.findNode(k, false);
                        } catch (ClassCastException ignored) {}
                    }
                    // Both key and value must match, so an entry with a different value leaves the
                    // map unchanged.
                    if (p != null && Objects.equals(p.value, v)) {
                        map.deleteNode(p, true);
                        return true;
                    }
                }
                return false;
            }
            default -> {
                // Returns true only when findNode located a node; null keys and keys of an
                // incomparable type return false instead of throwing.
                TreeNode p = null;
                var m = map;
                var r = false;
                if (o != null) {
                    try {
                        p = m.findNode(o, false);
                    } catch (ClassCastException ignored) {}
                }
                if (p != null) {
                    m.deleteNode(p, true);
                    r = true;
                }
                return r;
            }

        }
    }

    @Override
    public final int size() {
        switch (mode) {
            case 0 -> {
                return map.size;
            }
            default -> {
                return map.size;
            }

        }
    }
}
