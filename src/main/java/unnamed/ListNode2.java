/*
 * Circular doubly linked node that starts linked only to itself and carries one fixed value.
 */
package unnamed;

import java.util.ArrayList;

public final class ListNode2 {
    public ArrayList children;
    public ListNode2 next;
    public ListNode2 prev;
    public final Object value;

    public ListNode2(Payload obj) {
        // Both links point back to the node, so a fresh node is a one-element ring.
        this.prev = this;
        this.next = this;
        this.value = obj;
    }
}
