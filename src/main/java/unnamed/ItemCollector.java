/*
 * Sorts nodes passed to collect: the first Container with a MarkdownHeader child is held in
 * expandedItem, and every other node, later such containers included, is appended to the inherited
 * items list.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemCollector extends ButtonBase {
    public final Long id;
    public Container expandedItem;

    public ItemCollector(Long expandedItemId) {
        this.id = expandedItemId;
    }

    @Override // unnamed.ButtonBase
    public final void collect(BlockNode item) {
        item.getClass();
        if (expandedItem == null && (item instanceof Container)) {
            ArrayList childNodes = item.elements;
            // A container with an empty child list goes to items.
            if (childNodes == null || !childNodes.isEmpty()) {
                for (TransitionState child : (ArrayList<TransitionState>) childNodes) {
                    if (child instanceof MarkdownHeader) {
                        expandedItem = (Container) item;
                        return;
                    }
                }
            }
        }
        this.items.add(item);
    }
}
