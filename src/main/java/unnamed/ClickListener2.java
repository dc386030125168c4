/*
 * Forwards a click on a bound row to a callback, passing the calendar entry of that row. The
 * holder's item is read at click time, so the callback gets whatever item is bound at that moment;
 * nothing happens when the item or its entry is null.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Function1 callback;
    public final BaseViewHolder holder;

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                CalendarItem calendarItem = (CalendarItem) this.holder.item;
                if (calendarItem != null) {
                    CalendarEntry it2 = calendarItem.entry;
                    if (it2 != null) {
                        this.callback.invoke(it2);
                        return;
                    }
                    return;
                }
                return;
            default:
                CalendarItem calendarItem2 = (CalendarItem) this.holder.item;
                if (calendarItem2 != null) {
                    CalendarEntry it3 = calendarItem2.entry;
                    if (it3 != null) {
                        this.callback.invoke(it3);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * kind picks the onClick branch; holder and callback are kept as given.
     */
    public ClickListener2(BaseViewHolder baseViewHolder, Function1 function1, int i) {
        this.kind = i;
        this.holder = baseViewHolder;
        this.callback = function1;
    }
}
