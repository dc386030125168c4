/*
 * Presents another list as a writable reversed view that keeps only a reference to it. size, get,
 * set, removeAt and clear act on the source list, with indices translated by
 * CollectionIndexKt.reverseElementIndex, while add translates its position with
 * reversePositionIndex instead. Changes made through the view therefore show in the source, and
 * changes to the source show in the view. Iteration uses Kotlin's reversed-list iterator over this
 * view, starting at 0 or at the given index.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.AbstractMutableList;
import kotlin.collections.ReversedList$listIterator$1;

public final class ReversedListView extends AbstractMutableList {
    public final List source;

    @Override // kotlin.collections.AbstractMutableList
    public final int getSize() {
        return this.source.size();
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        return this.source.get(CollectionIndexKt.reverseElementIndex(this, i));
    }

    @Override // java.util.AbstractList, java.util.List
    public final Iterator iterator() {
        return new ReversedList$listIterator$1(this, 0);
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator listIterator() {
        return new ReversedList$listIterator$1(this, 0);
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator listIterator(int i) {
        return new ReversedList$listIterator$1(this, i);
    }

    @Override // kotlin.collections.AbstractMutableList
    public final Object removeAt(int i) {
        return this.source.remove(CollectionIndexKt.reverseElementIndex(this, i));
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object set(int i, Object obj) {
        return this.source.set(CollectionIndexKt.reverseElementIndex(this, i), obj);
    }

    public ReversedListView(List list) {
        // getClass() works as a null check, so a null list fails here with NullPointerException.
        list.getClass();
        this.source = list;
    }

    @Override // kotlin.collections.AbstractMutableList
    public final void add(int i, Object obj) {
        this.source.add(CollectionIndexKt.reversePositionIndex(this, i), obj);
    }

    @Override // java.util.AbstractList, java.util.List
    public final void clear() {
        this.source.clear();
    }
}
