/*
 * A kick-tracker list item for the kick indicator row. It uses one layout both as its view type
 * and as its payload. Two items are the same when both are KickIndicatorItem with an equal type.
 */
package unnamed;

import com.fenvetix.pregnancytracker.R;

import java.util.List;

public final class KickIndicatorItem extends ListItem5 {
    public final int type;
    public final Integer layoutResId;

    public KickIndicatorItem(int type) {
        // Passes a null list to ListItem5.
        super((List) null);
        this.type = type;
        this.layoutResId = Integer.valueOf(R.layout.view_holder_kick_tracker_kick_indicators);
    }

    @Override
    public final boolean isSameItem(ListItem5 listItem5) {
        return (listItem5 instanceof KickIndicatorItem) && this.type == ((KickIndicatorItem) listItem5).type;
    }

    @Override
    public final Object getPayload() {
        return this.layoutResId;
    }

    @Override
    public final int getViewType() {
        return R.layout.view_holder_kick_tracker_kick_indicators;
    }
}
