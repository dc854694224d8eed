/*
 * A mutable box for a single int; the no-argument constructor leaves it at 0.
 */
package unnamed;

public final class IntHolder {
    public int value;

    public IntHolder(int i) { this.value = i; }
    public IntHolder() {}
}
