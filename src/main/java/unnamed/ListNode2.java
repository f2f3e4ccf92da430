/*
 * Node of a circular doubly linked list; a new node points prev and next at itself, forming a
 * one-node ring.
 */
package unnamed;

import java.util.ArrayList;

public final class ListNode2 {
    public final NodeValue value;
    public ListNode2 prev = this;
    public ListNode2 next = this;
    public ArrayList children;

    public ListNode2(NodeValue value) {
        this.value = value;
    }
}
