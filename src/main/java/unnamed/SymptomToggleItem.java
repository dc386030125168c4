/*
 * A list item for the symptom visualization toggle, identified by position. Two items are the same
 * only when both are SymptomToggleItem with equal position, and the payload and view type both
 * come from the same layout resource.
 */
package unnamed;

import com.fenvetix.pregnancytracker.R;

import java.util.List;

public final class SymptomToggleItem extends ListItem5 {
    public final int position;
    public final Integer layoutRes;

    public SymptomToggleItem(int position) {
        // The base list is passed as null.
        super((List) null);

        this.position = position;
        this.layoutRes = R.layout.view_symptom_visualization_show_toggle;
    }

    @Override
    public final boolean isSameItem(ListItem5 item) {
        boolean result;

        if (item instanceof SymptomToggleItem && ((SymptomToggleItem) item).position == this.position) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final Object getPayload() {
        return this.layoutRes;
    }

    @Override
    public final int getViewType() {
        return R.layout.view_symptom_visualization_show_toggle;
    }
}
