/*
 * Maps indexes of a ReversedListView onto the underlying order, checking bounds first. Element
 * indexes address existing items from 0 to size-1, while position indexes also allow size itself,
 * the slot after the last item.
 */
package unnamed;

import kotlin.ranges.IntRange;

public class CollectionIndexKt extends fv1 {
    public CollectionIndexKt() {
        super(0);
    }

    public static final int reverseElementIndex(ReversedListView reversedListView, int i) {
        // An empty view gives the range [0, -1], so every element index is rejected.
        if (i < 0 || i > reversedListView.size() - 1) {
            StringBuilder message = AppUtils6.startMessage(i, "Element index ", " must be in range [");
            message.append(new IntRange(0, reversedListView.size() - 1, 1));
            message.append("].");
            throw new IndexOutOfBoundsException(message.toString());
        }
        // With size 5, element 0 maps to 4 and element 4 maps to 0.
        return (reversedListView.size() - 1) - i;
    }

    public static final int reversePositionIndex(ReversedListView reversedListView, int i) {
        if (i < 0 || i > reversedListView.getSize()) {
            StringBuilder message = AppUtils6.startMessage(i, "Position index ", " must be in range [");
            message.append(new IntRange(0, reversedListView.getSize(), 1));
            message.append("].");
            throw new IndexOutOfBoundsException(message.toString());
        }
        // With size 5, position 0 maps to 5, position 2 to 3, and position 5 to 0.
        return reversedListView.getSize() - i;
    }

    public CollectionIndexKt(int unused) {
        super(0);
    }
}
