/*
 * List item for the symptom visualization actions row. It carries only whether the actions are
 * shown.
 */
package unnamed;

import com.fenvetix.pregnancytracker.R;

import java.util.List;

public final class SymptomActionsItem extends ListItem5 {
    public final boolean showActions;
    public final Integer layoutId;

    public SymptomActionsItem(boolean showActions) {
        super((List) null);
        this.showActions = showActions;
        this.layoutId = R.layout.view_symptom_visualization_actions;
    }

    @Override
    public final boolean isSameContent(ListItem5 listItem5) {
        return (listItem5 instanceof SymptomActionsItem) && ((SymptomActionsItem) listItem5).showActions == this.showActions;
    }

    /**
     * Returns the layout id, so every instance has the same id. isSameContent then tells instances
     * apart by showActions alone.
     */
    @Override
    public final Object getItemId() {
        return this.layoutId;
    }

    @Override
    public final int getViewType() {
        return R.layout.view_symptom_visualization_actions;
    }
}
