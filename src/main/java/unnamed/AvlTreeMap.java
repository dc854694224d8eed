/*
 * Implements a sorted map as an AVL tree of TreeNode objects, with each node also threaded into a
 * circular doubly linked list anchored at header. findNode both searches and inserts, and
 * deleteNode unlinks and removes; both end by calling rebalance, which walks parent links upward
 * fixing heights and applying rotateLeft or rotateRight. replaceNode swaps one node for another
 * under its parent or at the root. size and modCount change on each structural insert and removal,
 * while the entry and key views are created lazily and cached.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Comparator;
import java.util.Set;

public final class AvlTreeMap extends AbstractMap implements Serializable {
    /**
     * Sentinel comparator: findNode checks by identity whether the map uses this instance and, if
     * so, compares keys through their own compareTo instead of calling the comparator.
     */
    public static final MessageDateComparator NATURAL_ORDER = new MessageDateComparator(1);
    /**
     * Anchor of the circular list through next and prev; clear points both links back at it, which
     * marks the list empty.
     */
    public final TreeNode header;
    public MapView entrySetView;
    public MapView keySetView;
    /**
     * Incremented on each insert, removal and clear; a put that only replaces the value of an
     * existing key leaves it unchanged.
     */
    public int modCount;
    public final Comparator comparator;
    public TreeNode root;
    public int size;

    public AvlTreeMap() {
        TreeNode treeNode = new TreeNode();
        this.size = 0;
        this.modCount = 0;
        this.header = treeNode;
        this.comparator = NATURAL_ORDER;
    }

    // Finds the node for the key; when z is true a missing node is created and linked in
    public final TreeNode findNode(Object obj, boolean z) {
        TreeNode node;
        int compareTo;
        TreeNode treeNode = this.root;
        MessageDateComparator messageDateComparator = NATURAL_ORDER;
        Comparator comparator = this.comparator;
        if (treeNode != null) {
            // With the sentinel in use, the key is cast once to Comparable; a key that is not
            // Comparable throws ClassCastException here, which get, containsKey and remove catch
            // and treat as not found.
            Comparable comparable = comparator == messageDateComparator ? (Comparable) obj : null;
            while (true) {
                Object obj2 = treeNode.key;
                if (comparable != null) {
                    compareTo = comparable.compareTo(obj2);
                } else {
                    compareTo = comparator.compare(obj, obj2);
                }
                if (compareTo == 0) {
                    return treeNode;
                }
                // compareTo keeps the last comparison, so after the loop it tells which side of
                // treeNode the missing key belongs on.
                node = compareTo < 0 ? treeNode.left : treeNode.right;
                if (node == null) {
                    break;
                }
                treeNode = node;
            }
        } else {
            // Empty tree: there is no parent, so any node created below becomes the root.
            compareTo = 0;
        }
        if (!z) {
            return null;
        }
        TreeNode treeNode2 = this.header;
        if (treeNode == null) {
            // No comparison runs on an empty tree, so the Comparable check is made explicitly and
            // a bad first key fails instead of being stored as the root.
            if (comparator == messageDateComparator && !(obj instanceof Comparable)) {
                throw new ClassCastException(obj.getClass().getName().concat(" is not Comparable"));
            }
            node = new TreeNode(treeNode, obj, treeNode2, treeNode2.next);
            this.root = node;
        } else {
            node = new TreeNode(treeNode, obj, treeNode2, treeNode2.next);
            if (compareTo < 0) {
                treeNode.left = node;
            } else {
                treeNode.right = node;
            }
            // Only an insert under an existing parent can unbalance the tree; a new root is
            // balanced by itself.
            rebalance(treeNode, true);
        }
        this.size++;
        this.modCount++;
        return node;
    }

    // Lifts the left child into the node's place
    public final void rotateLeft(TreeNode treeNode) {
        TreeNode treeNode2 = treeNode.left;
        TreeNode treeNode3 = treeNode.right;
        TreeNode treeNode4 = treeNode2.left;
        TreeNode treeNode5 = treeNode2.right;
        // Heights count nodes on the longest downward path with null as 0, so a leaf has height 1.
        int i = treeNode4 != null ? treeNode4.height : 0;
        // The lifted child's right subtree becomes the old node's left subtree, which keeps the
        // in-order sequence of keys.
        treeNode.left = treeNode5;
        if (treeNode5 != null) {
            treeNode5.parent = treeNode;
        }
        replaceNode(treeNode, treeNode2);
        treeNode2.right = treeNode;
        treeNode.parent = treeNode2;
        // The demoted node's height is computed first because the lifted node's height depends on
        // it; e.g. right 2 and moved subtree 1 give 3, and with the lifted node's left at 3 it
        // gets 4.
        int max = Math.max(treeNode3 != null ? treeNode3.height : 0, treeNode5 != null ? treeNode5.height : 0) + 1;
        treeNode.height = max;
        treeNode2.height = Math.max(max, i) + 1;
    }

    // Lifts the right child into the node's place
    public final void rotateRight(TreeNode treeNode) {
        TreeNode treeNode2 = treeNode.left;
        TreeNode treeNode3 = treeNode.right;
        // Mirror of rotateLeft: the right child's left subtree moves under the old node as its
        // right subtree, and the right child takes the old node's place.
        TreeNode treeNode4 = treeNode3.left;
        TreeNode treeNode5 = treeNode3.right;
        int i = treeNode5 != null ? treeNode5.height : 0;
        treeNode.right = treeNode4;
        if (treeNode4 != null) {
            treeNode4.parent = treeNode;
        }
        replaceNode(treeNode, treeNode3);
        treeNode3.left = treeNode;
        treeNode.parent = treeNode3;
        int max = Math.max(treeNode2 != null ? treeNode2.height : 0, treeNode4 != null ? treeNode4.height : 0) + 1;
        treeNode.height = max;
        treeNode3.height = Math.max(max, i) + 1;
    }

    /**
     * Puts treeNode2, which may be null, where treeNode was under its parent, or makes it the root
     * when treeNode had no parent; treeNode's parent link is cleared and its children are left for
     * the caller.
     */
    public final void replaceNode(TreeNode treeNode, TreeNode treeNode2) {
        TreeNode treeNode3 = treeNode.parent;
        treeNode.parent = null;
        if (treeNode2 != null) {
            treeNode2.parent = treeNode3;
        }
        if (treeNode3 != null) {
            if (treeNode3.left == treeNode) {
                treeNode3.left = treeNode2;
                return;
            } else {
                treeNode3.right = treeNode2;
                return;
            }
        }
        this.root = treeNode2;
    }

    /**
     * Removes treeNode from the tree; z true also splices it out of the linked list, while the
     * recursive call for a replacement node passes false because that node stays in the map at a
     * new position.
     */
    public final void deleteNode(TreeNode treeNode, boolean z) {
        int i;
        int i2;
        if (z) {
            TreeNode treeNode2 = treeNode.next;
            treeNode2.prev = treeNode.prev;
            treeNode.prev.next = treeNode2;
        }
        TreeNode treeNode3 = treeNode.left;
        TreeNode treeNode4 = treeNode.right;
        TreeNode treeNode5 = treeNode.parent;
        if (treeNode3 != null && treeNode4 != null) {
            // Replace the node with the nearest node from its taller subtree
            if (treeNode3.height > treeNode4.height) {
                // Rightmost node of the left subtree, the in-order predecessor.
                TreeNode treeNode6 = treeNode3;
                treeNode3 = treeNode3.right;
                while (treeNode3 != null) {
                    TreeNode treeNode7 = treeNode3.right;
                    treeNode6 = treeNode3;
                    treeNode3 = treeNode7;
                }
                treeNode4 = treeNode6;
            } else {
                // Leftmost node of the right subtree, the in-order successor.
                TreeNode treeNode8 = treeNode4;
                treeNode4 = treeNode4.left;
                while (treeNode4 != null) {
                    TreeNode treeNode9 = treeNode4.left;
                    treeNode8 = treeNode4;
                    treeNode4 = treeNode9;
                }
                treeNode4 = treeNode8;
            }
            // Detaching the replacement first adjusts size, modCount and balance exactly once; the
            // node is then swapped in without a second count.
            deleteNode(treeNode4, false);
            // Children are re-read from treeNode because rotations inside the recursive call may
            // have changed them.
            TreeNode treeNode10 = treeNode.left;
            if (treeNode10 != null) {
                i = treeNode10.height;
                treeNode4.left = treeNode10;
                treeNode10.parent = treeNode4;
                treeNode.left = null;
            } else {
                i = 0;
            }
            TreeNode treeNode11 = treeNode.right;
            if (treeNode11 != null) {
                i2 = treeNode11.height;
                treeNode4.right = treeNode11;
                treeNode11.parent = treeNode4;
                treeNode.right = null;
            } else {
                i2 = 0;
            }
            // Height comes from the adopted subtrees, e.g. left 3 and right 2 give 4.
            treeNode4.height = Math.max(i, i2) + 1;
            replaceNode(treeNode, treeNode4);
            return;
        }
        if (treeNode3 != null) {
            replaceNode(treeNode, treeNode3);
            treeNode.left = null;
        } else if (treeNode4 != null) {
            replaceNode(treeNode, treeNode4);
            treeNode.right = null;
        } else {
            replaceNode(treeNode, null);
        }
        // Rebalancing starts at the removed node's former parent; removing a parentless node
        // passes null and the loop does nothing.
        rebalance(treeNode5, false);
        this.size--;
        this.modCount++;
    }

    /**
     * Drops the whole tree at once instead of unlinking nodes one by one, and resets the list by
     * self-linking header.
     */
    @Override
    public final void clear() {
        this.root = null;
        this.size = 0;
        this.modCount++;
        TreeNode treeNode = this.header;
        treeNode.next = treeNode;
        treeNode.prev = treeNode;
    }

    /**
     * A null key or a key of an incompatible type answers false rather than throwing.
     */
    @Override
    public final boolean containsKey(Object obj) {
        TreeNode findNode = null;
        if (obj != null) {
            try {
                findNode = findNode(obj, false);
            } catch (ClassCastException e) {
            }
        }
        return findNode != null;
    }

    /**
     * Built once with kind 0 and cached, so later calls return the same view object.
     */
    @Override
    public final Set entrySet() {
        MapView mapView = this.entrySetView;
        if (mapView != null) {
            return mapView;
        }
        MapView mapView2 = new MapView(this, 0);
        this.entrySetView = mapView2;
        return mapView2;
    }

    @Override
    public final Object get(Object obj) {
        TreeNode findNode;
        if (obj != null) {
            try {
                findNode = findNode(obj, false);
            } catch (ClassCastException e) {
                findNode = null;
            }
        } else {
            findNode = null;
        }
        if (findNode != null) {
            return findNode.value;
        }
        return null;
    }

    @Override
    public final Set keySet() {
        MapView mapView = this.keySetView;
        if (mapView != null) {
            return mapView;
        }
        MapView mapView2 = new MapView(this, 1);
        this.keySetView = mapView2;
        return mapView2;
    }

    /**
     * Null keys are rejected up front; otherwise findNode creates the node when absent, its value
     * is overwritten and the previous value returned.
     */
    @Override
    public final Object put(Object obj, Object obj2) {
        if (obj == null) {
            throw new NullPointerException("key == null");
        }
        TreeNode findNode = findNode(obj, true);
        Object obj3 = findNode.value;
        findNode.value = obj2;
        return obj3;
    }

    /**
     * The value is read after deleteNode, which leaves the node's value field untouched, so the
     * removed mapping's value is returned.
     */
    @Override
    public final Object remove(Object obj) {
        TreeNode findNode;
        if (obj != null) {
            try {
                findNode = findNode(obj, false);
            } catch (ClassCastException e) {
                findNode = null;
            }
        } else {
            findNode = null;
        }
        if (findNode != null) {
            deleteNode(findNode, true);
        }
        if (findNode != null) {
            return findNode.value;
        }
        return null;
    }

    @Override
    public final int size() {
        return this.size;
    }

    // Walks up from the node restoring heights and AVL balance; z is true after an insert
    public final void rebalance(TreeNode treeNode, boolean z) {
        // Example: left height 3 and right height 1 give a difference of 2, a left-heavy node, so
        // the left child's own balance picks a single or double rotation.
        while (treeNode != null) {
            TreeNode treeNode2 = treeNode.left;
            TreeNode treeNode3 = treeNode.right;
            int i = treeNode2 != null ? treeNode2.height : 0;
            int i2 = treeNode3 != null ? treeNode3.height : 0;
            int i3 = i - i2;
            if (i3 == -2) {
                TreeNode treeNode4 = treeNode3.left;
                TreeNode treeNode5 = treeNode3.right;
                int i4 = treeNode5 != null ? treeNode5.height : 0;
                int i5 = treeNode4 != null ? treeNode4.height : 0;
                int i6 = i5 - i4;
                // Right-heavy node: a right child leaning right (-1) needs one rotation, one
                // leaning left (+1) is rotated first, and a level child takes the single rotation
                // on deletion and the double one on insertion.
                if (i6 == -1 || (i6 == 0 && !z)) {
                    rotateRight(treeNode);
                } else {
                    rotateLeft(treeNode3);
                    rotateRight(treeNode);
                }
                // After an insertion one rotation brings the subtree back to its former height, so
                // no ancestor can change and the walk stops.
                if (z) {
                    return;
                }
            } else if (i3 == 2) {
                TreeNode treeNode6 = treeNode2.left;
                TreeNode treeNode7 = treeNode2.right;
                int i7 = treeNode7 != null ? treeNode7.height : 0;
                int i8 = treeNode6 != null ? treeNode6.height : 0;
                int i9 = i8 - i7;
                if (i9 == 1 || (i9 == 0 && !z)) {
                    rotateLeft(treeNode);
                } else {
                    rotateRight(treeNode2);
                    rotateLeft(treeNode);
                }
                if (z) {
                    return;
                }
            } else if (i3 == 0) {
                // Level after an insert means the shorter side grew, so the height is unchanged
                // and nothing above needs fixing.
                treeNode.height = i + 1;
                if (z) {
                    return;
                }
            } else {
                // A difference of one after a deletion means the height held, so the walk stops;
                // after an insert the height grew and the walk continues upward.
                treeNode.height = Math.max(i, i2) + 1;
                if (!z) {
                    return;
                }
            }
            treeNode = treeNode.parent;
        }
    }
}
