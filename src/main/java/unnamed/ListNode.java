/*
 * Node of a circular doubly linked list: a new node points prev and next at itself, which makes a
 * one-element ring.
 */
package unnamed;

import java.util.ArrayList;

public final class ListNode {
    public ListNode prev = this;
    public ListNode next = this;
    public final ListNodeValue value;
    public ArrayList items;

    public ListNode(ListNodeValue value) {
        this.value = value;
    }
}
