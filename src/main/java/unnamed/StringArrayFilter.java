/*
 * Filters a fixed string array for an adapter. performFiltering picks the matching items, and
 * publishResults replaces the adapter's contents with them.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class StringArrayFilter extends Filter {
    public final String[] items;
    public final AppointmentTypeAdapter adapter;

    public StringArrayFilter(String[] items, AppointmentTypeAdapter appointmentTypeAdapter) {
        this.items = items;
        this.adapter = appointmentTypeAdapter;
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        String[] items = this.items;
        // A null or empty query returns every item. Otherwise an item matches when it contains the
        // query, ignoring case, so "CHECK" matches "Checkup" but not "Ultrasound".
        if (charSequence != null) {
            if (charSequence.length() != 0) {
                ArrayList matches = new ArrayList();
                for (String item : items) {
                    // A null item throws NullPointerException here, before contains runs.
                    item.getClass();
                    if (StringsKt.contains(item, charSequence, true)) {
                        matches.add(item);
                    }
                }
                filterResults.values = matches;
                filterResults.count = matches.size();
                return filterResults;
            }
        }
        filterResults.values = kotlin.collections.ArraysKt.toList(items);
        filterResults.count = items.length;
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        AppointmentTypeAdapter appointmentTypeAdapter = this.adapter;
        appointmentTypeAdapter.clear();
        // The adapter is always cleared and notified. It is refilled only when the count is
        // positive and values is a List, so any other result leaves it empty.
        if ((filterResults != null ? filterResults.count : 0) > 0) {
            Object valuesList = null;
            Object values = filterResults != null ? filterResults.values : null;
            if (values instanceof List) {
                valuesList = values;
            }
            List list = (List) valuesList;
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            appointmentTypeAdapter.addAll(list);
        }
        appointmentTypeAdapter.notifyDataSetChanged();
    }
}
