/*
 * A list entry for one tool in a grid, holding its category, its tool type and two display flags.
 * Its item id is the tool type, isSameItem is true only when all four fields match with ==, and
 * every instance reports the tools grid item layout as its view type.
 */
package unnamed;

import com.fenvetix.pregnancytracker.R;

import java.util.List;

public final class ToolsGridItem extends ListItem5 {
    public final ToolCategory category;
    public final ToolListType item;
    public final boolean showBadge;
    public final boolean showDivider;
    public final ToolListType key;

    public ToolsGridItem(ToolCategory category, ToolListType toolsAnalyticsItem, boolean showBadge, boolean showDivider) {
        // Built with no child list.
        super((List) null);
        this.category = category;
        this.item = toolsAnalyticsItem;
        this.showBadge = showBadge;
        this.showDivider = showDivider;
        // The id is the same tool type as item, so two entries for one tool share an id even when
        // their flags differ.
        this.key = toolsAnalyticsItem;
    }

    @Override
    public final boolean isSameItem(ListItem5 other) {
        if ((other instanceof ToolsGridItem) && this.category == ((ToolsGridItem) other).category && this.item == ((ToolsGridItem) other).item && this.showBadge == ((ToolsGridItem) other).showBadge && this.showDivider == ((ToolsGridItem) other).showDivider) {
            return true;
        }
        return false;
    }

    @Override
    public final Object getItemId() {
        return this.key;
    }

    @Override
    public final int getViewType() {
        return R.layout.view_holder_tools_grid_item;
    }
}
