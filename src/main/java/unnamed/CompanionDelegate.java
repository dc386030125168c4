/*
 * Presents an ItemDetails entry of type "companion". Its title is the given label, and its count
 * and level come from the wrapped delegate. Every other property returns a fixed empty or default
 * value, and the entry reports itself as neither enabled nor visible, at index 0.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public final class CompanionDelegate implements ItemDetails {
    public final ItemDetails delegate;
    public final String label;

    public CompanionDelegate(ItemDetails delegate, String title) {
        this.delegate = delegate;
        this.label = title;
    }

    @Override
    public final String getTitle() {
        return this.label;
    }

    @Override
    public final int getCount() {
        return this.delegate.getCount();
    }

    @Override
    public final String getLabel() {
        return "";
    }

    @Override
    public final Collection getItems(AdEvent2 quartile) {
        // Returns null rather than an empty collection for every quartile, so callers must handle
        // null.
        return null;
    }

    @Override
    public final String getUrl() {
        return null;
    }

    @Override
    public final Map getExtras() {
        return EmptyMap.INSTANCE;
    }

    @Override
    public final String getSubtitle() {
        return "";
    }

    @Override
    public final int getLevel() {
        return this.delegate.getLevel();
    }

    @Override
    public final String type() {
        return "companion";
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final int getIndex() {
        return 0;
    }

    @Override
    public final String position() {
        return "";
    }
}
