/*
 * Map entry node that belongs to two linked structures at once: a binary tree through parent, left
 * and right, with a height field that starts at 1 for a new node, and a circular doubly linked
 * list through prev and next. Equality and hashing follow the Map.Entry contract on key and value.
 */
package unnamed;

import java.util.Map;

public final class TreeNode implements Map.Entry {
    public TreeNode left;
    public final Object key;
    public TreeNode next;
    public TreeNode parent;
    public TreeNode prev;
    public TreeNode right;
    public Object value;
    public int height;

    /**
     * Creates the list header with a null key, linked to itself, so an empty list is a single node
     * whose next and prev are itself.
     */
    public TreeNode() {
        this.key = null;
        this.next = this;
        this.prev = this;
    }

    /**
     * Splices the node in between prev and next, which must be neighbours in the list; a height of
     * 1 marks a new leaf.
     */
    public TreeNode(TreeNode parent, Object key, TreeNode prev, TreeNode next) {
        this.parent = parent;
        this.key = key;
        this.height = 1;
        this.prev = prev;
        this.next = next;
        next.prev = this;
        prev.next = this;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object other) {
        if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) other;
            Object ownKey = this.key;
            if (ownKey == null ? entry.getKey() == null : ownKey.equals(entry.getKey())) {
                Object ownValue = this.value;
                if (ownValue == null ? entry.getValue() == null : ownValue.equals(entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        Object ownKey = this.key;
        int keyHash = ownKey == null ? 0 : ownKey.hashCode();
        Object ownValue = this.value;
        // XOR of both hashes, using 0 for null. For example, key "a" (hash 97) with a null value
        // gives 97.
        return (ownValue != null ? ownValue.hashCode() : 0) ^ keyHash;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object newValue) {
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
