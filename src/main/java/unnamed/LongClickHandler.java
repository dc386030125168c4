/*
 * Long-click listener that hands the payload of a view holder's bound item to a callback. The
 * callback's Boolean becomes the consumed flag. The kind selects the holder and item type: 0 is
 * bookmarks, 1 is contractions, and any other value is growth-tracker records.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class LongClickHandler
    implements android.view.View.OnLongClickListener
{

    public LongClickHandler(int j, BaseViewHolder baseviewholder, Function1 function1)
    {
        kind = j;
        holder = baseviewholder;
        callback = function1;
    }

    public final BaseViewHolder holder;

    public final int kind;

    public final Function1 callback;

    // Passes the bound item's payload to the callback; without an item the click is not consumed.
    @Override
    public final boolean onLongClick(View view)
    {
        switch (kind) {
        default:
            // The holder must be the type that matches the kind, or this cast throws.
            GrowthTrackerRecordsItem record = (GrowthTrackerRecordsItem)((MultiTypeViewHolder4)holder).item;
            if (record != null) {
                // The callback must return a Boolean; a null result would throw on unboxing.
                return ((Boolean)callback.invoke(record.getPayload())).booleanValue();
            } else {
                return false;
            }

        case 0:
            BookmarkItem bookmark = (BookmarkItem)((CardViewHolder)holder).item;
            if (bookmark != null) return ((Boolean)callback.invoke(bookmark.getContent())).booleanValue();
            else return false;

        case 1:
            ContractionListItem contraction = (ContractionListItem)((ItemViewHolder3)holder).item;
            if (contraction != null) return ((Boolean)callback.invoke(contraction.contraction)).booleanValue();
            else return false;
        }
    }
}
