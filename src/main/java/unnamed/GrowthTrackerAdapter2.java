package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;

import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.functions.Function1;

/**
 * Adapter for growth tracker records; each record is rendered as a record row
 * followed by an actions row.
 */
public final class GrowthTrackerAdapter2 extends BaseDiffAdapter {
    public final Function1 onItemClick;
    public final DispatchFunction3 recordBinder;
    public final Function1 onActionClick;
    public final RecordSource recordSource;
    public final RecordSource actionSource;
    
    public GrowthTrackerAdapter2(Context context, Function1 onItemClick, DispatchFunction3 recordBinder, 
                             Function1 onActionClick, RecordSource recordSource, RecordSource actionSource) {
        super(context);
        this.onItemClick = onItemClick;
        this.recordBinder = recordBinder;
        this.onActionClick = onActionClick;
        this.recordSource = recordSource;
        this.actionSource = actionSource;
    }
    
    /**
     * Defines how items should be split into component items for rendering
     * Each date item has two component items - the record and the action row
     */
    @Override
    public final void buildItems(ListBuilder listBuilder, Object data) {
        // Items must be ListItem4, or the cast throws ClassCastException. Both rows carry the same
        // key and data and differ only in layout id. Adding the record row first places it above
        // its actions row.
        ListItem4 dateItem = (ListItem4) data;
        ListItem4 entry;
        entry = new ListItem4(R.layout.view_holder_calendar_growth_tracker_record, dateItem.key, dateItem.data);
        listBuilder.add(entry);
        entry = new ListItem4(R.layout.view_holder_calendar_growth_tracker_record_actions, dateItem.key, dateItem.data);
        listBuilder.add(entry);
    }
    
    /**
     * Registers the view holder factories for each layout type
     */
    @Override
    public final void registerFactories(ViewFactoryMap viewFactoryMap) {
        // Register factory for record view holder
        viewFactoryMap.register(new int[]{R.layout.view_holder_calendar_growth_tracker_record}, new ActionBinder(this, 0));
        // Register factory for action view holder
        viewFactoryMap.register(new int[]{R.layout.view_holder_calendar_growth_tracker_record_actions}, new ActionBinder(this, 1));
    }
    
    /**
     * Sets up item animator when attached to RecyclerView
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This runs after super, so it replaces any item animator set earlier on this
        // RecyclerView.
        recyclerView.setItemAnimator(new CalendarItemAnimator(10));
    }
}
