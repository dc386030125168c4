/*
 * View holder that shows one calendar month as a seven-column grid: the constructor creates a
 * CalendarGridAdapter from the item view's context and the event listener, attaches it to the
 * recycler along with four item decorations, and bindItem hands each bound month to that adapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;


public final class GridHolder extends BaseViewHolder {
    public final CalendarGridAdapter adapter;

    public GridHolder(View view, kotlin.jvm.functions.Function1 eventsListener) {
        super(view, null);
        view.getClass();
        eventsListener.getClass();
        RecyclerView recyclerList = (RecyclerView) view.findViewById(R.id.recycler);
        Context context = view.getContext();
        context.getClass();
        this.adapter = new CalendarGridAdapter(0, context, eventsListener);
        CoroutineLauncher.contextOf(this);
        // Seven spans per row, so the eighth cell starts a new row.
        recyclerList.setLayoutManager(new GridLayoutManager(context, 7));
        recyclerList.setAdapter(this.adapter);
        // RecyclerView draws decorations in the order they are added, so reordering these four
        // changes which one paints over which.
        recyclerList.addItemDecoration(new GridLineDecoration(CoroutineLauncher.contextOf(this)));
        recyclerList.addItemDecoration(new RelatedArticlesDecoration(CoroutineLauncher.contextOf(this), 0));
        recyclerList.addItemDecoration(new GridOverlayDecoration(CoroutineLauncher.contextOf(this)));
        recyclerList.addItemDecoration(new DateHeaderDecoration(CoroutineLauncher.contextOf(this), 1));
    }

    @Override
    public final void bindItem(ListItem5 listItem, int listPosition) {
        CalendarMonthItem item = (CalendarMonthItem) listItem;
        item.getClass();
        CalendarMonth calendarMonth = item.getMonth();
        this.adapter.submitSource(calendarMonth, null);
    }
}
