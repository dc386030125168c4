/*
 * Binds the three text views of a contraction timer row, for time apart, length and start/end,
 * onto the view. Each lookup is optional, so a missing id leaves that field null; unbind clears
 * all three.
 */
package com.fenvetix.pregbaby.ui.nav.tools.contractiontimer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class ContractionTimeView_ViewBinding implements Unbinder {
    private ContractionTimeView target;

    public ContractionTimeView_ViewBinding(ContractionTimeView target, View view) {
        this.target = target;
        // The quoted names, such as 'apart', differ from the field names; they only appear in the
        // error thrown when a view with that id has the wrong type.
        target.apartView = Utils.findOptionalViewAsType(view, R.id.contraction_timer_item_apart, "field 'apart'", TextView.class);
        target.lengthView = Utils.findOptionalViewAsType(view, R.id.contraction_timer_item_length, "field 'length'", TextView.class);
        target.startEndView = Utils.findOptionalViewAsType(view, R.id.contraction_timer_item_start_end, "field 'startEnd'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ContractionTimeView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so a second unbind throws at the check above.
        this.target = null;
        target.apartView = null;
        target.lengthView = null;
        target.startEndView = null;
    }
}
