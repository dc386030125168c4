/*
 * Pairs a Lifecycle with a mutable list that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBatch {
    public final Lifecycle source;
    public final ArrayList items;

    public ItemBatch(Lifecycle source) {
        this.source = source;
        this.items = new ArrayList();
    }
}
