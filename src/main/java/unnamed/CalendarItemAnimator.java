/*
 * Item animator for calendar RecyclerView lists whose view-holder reuse policy depends on an
 * integer mode fixed at construction. The one-argument check reuses holders outright for most
 * modes, and for mode 3 and unlisted modes only for specific layout types, otherwise deferring to
 * DefaultItemAnimator. The payload-aware check returns true for a fixed set of modes and defers
 * for the rest.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;

import java.util.List;

public final class CalendarItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
    public final int mode;

    /**
     * The CalendarScreen argument is ignored and the mode is always 3, the calendar-module branch
     * below.
     */
    public CalendarItemAnimator(CalendarScreen calendarScreen) {
        this.mode = 3;
    }

    public CalendarItemAnimator(int i) {
        this.mode = i;
    }

    @Override
    public final boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        // getClass() is called only to force a NullPointerException on a null holder.
        viewHolder.getClass();
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                return true;
            case 3:
                int itemViewType = viewHolder.getItemViewType();
                if (itemViewType == R.layout.view_holder_calendar_calendar_module || itemViewType == R.layout.view_holder_calendar_event_with_actions) {
                    return true;
                }
                return super.canReuseUpdatedViewHolder(viewHolder);
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                return true;
            // Modes below 0 or above 23 land here; for example mode 24 reuses holders of the
            // event-with-actions and items-filter layouts and leaves others to the default rule.
            default:
                int itemViewType2 = viewHolder.getItemViewType();
                if (itemViewType2 == R.layout.view_holder_calendar_event_with_actions || itemViewType2 == R.layout.view_holder_calendar_items_filter) {
                    return true;
                }
                return super.canReuseUpdatedViewHolder(viewHolder);
        }
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder, List payloads) {
        // Unlisted modes defer to DefaultItemAnimator, which reuses a holder when payloads are
        // non-empty and otherwise consults the one-argument override above.
        switch (this.mode) {
            case 0:
            case 6:
            case 7:
            case 8:
            case 11:
            case 12:
            case 13:
            case 16:
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                viewHolder.getClass();
                payloads.getClass();
                return true;
            default:
                return super.canReuseUpdatedViewHolder(viewHolder, payloads);
        }
    }
}
