/*
 * Adapter for the add-appointment screen that inflates each appointment-type row from the
 * suggestion item layout and filters through a StringArrayFilter built over the fixed suggestions
 * array.
 */
package unnamed;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.fenvetix.pregbaby.ui.nav.appcalendar.AddAppointmentActivity;
import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;

public final class AppointmentTypeAdapter extends ArrayAdapter {
    
    public final String[] suggestions;

    public AppointmentTypeAdapter(AddAppointmentActivity activity, String[] suggestions, ArrayList items) {
        super(activity, R.layout.item_appointment_type_suggestion, items);

        this.suggestions = suggestions;
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        // Each call builds a new filter over the same suggestions array and this adapter.
        return new StringArrayFilter(suggestions, this);
    }
}
