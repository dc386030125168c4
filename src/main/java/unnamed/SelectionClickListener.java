/*
 * Forwards a click on a DailyReadsHolder to a callback with the GrowthTrackerRecord of the item
 * the holder shows when it is clicked. Nothing is called when the holder has no item or the item
 * has no data. Both mode values take the same path.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SelectionClickListener implements View.OnClickListener {
    public final int mode;
    public final Function1 callback;
    public final DailyReadsHolder holder;

    public SelectionClickListener(DailyReadsHolder dailyReadsHolder, Function1 function1, int i) {
        mode = i;
        this.holder = dailyReadsHolder;
        this.callback = function1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                DailyReadsHolder dailyReadsHolder = this.holder;
                // The item is read on each click, not at construction, so a recycled holder
                // reports what it is bound to now; the cast throws if that item is not a
                // ListItem4.
                ListItem4 listItem = (ListItem4) dailyReadsHolder.item;
                if (listItem != null) {
                    GrowthTrackerRecord record = listItem.getData();
                    if (record != null) {
                        this.callback.invoke(record);
                        break;
                    }
                }
                break;
            default:
                DailyReadsHolder dailyReadsHolder2 = this.holder;
                ListItem4 listItem2 = (ListItem4) dailyReadsHolder2.item;
                if (listItem2 != null) {
                    GrowthTrackerRecord record = listItem2.getData();
                    if (record != null) {
                        this.callback.invoke(record);
                        break;
                    }
                }
                break;
        }
    }
}
