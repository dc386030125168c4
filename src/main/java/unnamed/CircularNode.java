/*
 * A node of a circular doubly linked ring that carries a Task2 value and an item list.
 */
package unnamed;

import java.util.ArrayList;

public final class CircularNode {
    public ArrayList items;
    public CircularNode next;
    public CircularNode prev;
    public final Object value;

    public CircularNode(Task2 task2) {
        this.value = task2;
        // A new node points to itself both ways, so it starts as a one-node ring.
        this.next = this;
        this.prev = this;
    }
}
