package unnamed;

/** A node in a tree of {@link Request2}s. */
public interface TreeNode2 {

  /**
   * Returns the root of the tree this node belongs to.
   */
  TreeNode2 getRoot();

  boolean isEmpty();

  boolean hasChild(Request2 child);

  boolean containsChild(Request2 request);

  void addFirst(Request2 request);

  void addLast(Request2 request);

  boolean removeChild(Request2 request);
}
