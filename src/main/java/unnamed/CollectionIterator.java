/*
 * Walks one of three containers by index, the mode fixed by which constructor ran: type 2 for an
 * IterableList, 1 for an IndexedIterable, 0 for a MapNode. In the list modes cursor runs up to
 * limit, the size taken at construction, so elements added later are never returned. In map mode
 * cursor instead holds the expected size and limit the next index; hasNext skips internal keys,
 * each call compares the size to catch outside changes, and remove is the supported way to delete
 * while iterating.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class CollectionIterator implements Iterator {

    public final int type;

    public final Iterable collection;
    /**
     * List modes: the next index. Map mode: the size the map must still have, lowered by each
     * remove.
     */
    public int cursor;
    /**
     * List modes: the size captured at construction. Map mode: the index of the next entry to
     * return.
     */
    public int limit;

    public CollectionIterator(final IterableList collection) {
        this.type = 2;
        this.collection = collection;
        this.cursor = 0;
        this.limit = collection.size();
    }

    @Override
    public final boolean hasNext() {
        final int type = this.type;
        boolean b = false;
        switch (type) {
            case 0: {
                final MapNode collection = (MapNode) this.collection;
                if (collection.size != this.cursor) {
                    throw new ConcurrentModificationException("Use Iterator#remove() instead to remove attributes while iterating.");
                }
                // Skip entries with internal keys
                while (this.limit < collection.size && MapNode.isInternalKey(collection.keys[this.limit])) {
                    this.limit++;
                }
                return this.limit < collection.size;
            }
            default:
                break;

        }
        // Types 1 and 2 have more elements while the next index is below the captured size.
        if (this.cursor < this.limit) {
            b = true;
        }
        return b;
    }

    @Override
    public final Object next() {
        final int type = this.type;

        final IndexedIterable sequence;
        final IterableList iterableList;
        Object o = null;
        switch (type) {
            default:
                iterableList = (IterableList)this.collection;
                final int cursor = this.cursor;
                if (cursor < this.limit) {
                    this.cursor = cursor + 1;
                    o = iterableList.elementAt(cursor);
                } else {
                    // Past the end, Clock2.noSuchElement is called instead of reading an element.
                    Clock2.noSuchElement();
                }
                break;
            case 1:
                sequence = (IndexedIterable)this.collection;
                final int cursor2 = this.cursor;
                if (cursor2 < this.limit) {
                    this.cursor = cursor2 + 1;
                    o = sequence.elementAt(cursor2);
                } else {
                    Clock2.noSuchElement();
                }
                break;
            case 0:
                final MapNode collection = (MapNode)this.collection;
                if (collection.size != this.cursor) {
                    throw new ConcurrentModificationException("Use Iterator#remove() instead to remove attributes while iterating.");
                }
                // next does not skip internal keys itself; it relies on hasNext having moved limit
                // past them.
                if (this.limit < collection.size) {
                    final String s = collection.keys[limit];
                    o = new AttributeEntry(
                            s,
                            ((String) collection.values[limit]),
                            collection
                    );
                    ++this.limit;
                } else {
                    Clock2.noSuchElement();
                }
                break;
        }
        return o;
    }

    @Override
    public final void remove() {
        final int type = this.type;
        switch (type) {
            // IndexedIterable mode, like the IterableList default, supports no removal.
            case 1:
                throw new UnsupportedOperationException();
            // Removes the entry last returned, at limit - 1, and lowers the expected size to
            // match: with size 3 after two next calls, limit goes from 2 to 1, removeAt(1) runs
            // and cursor drops from 3 to 2.
            case 0:
                ((MapNode)this.collection).removeAt(--this.limit);
                --this.cursor;
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public CollectionIterator(final IndexedIterable collection) {
        this.type = 1;
        this.collection = collection;
        this.cursor = 0;
        this.limit = collection.size();
    }

    public CollectionIterator(final MapNode collection) {
        this.type = 0;
        this.collection = collection;
        this.cursor = collection.size;
        this.limit = 0;
    }

}
