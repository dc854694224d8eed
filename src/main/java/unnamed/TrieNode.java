/*
 * Node with a 256-slot child array and two counters; the int constructor leaves children null and
 * both counters at zero.
 */
package unnamed;

public final class TrieNode {
    public Object children;
    public int count;
    public int index;

    public TrieNode() {
        this.children = new TrieNode[256];
        this.count = 0;
        this.index = 0;
    }

    public TrieNode(int ignored) {
    }
}
