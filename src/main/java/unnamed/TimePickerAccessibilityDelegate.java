/*
 * Accessibility delegate for a time picker chip that labels it as hour or minute selection and
 * describes it with the value currently shown, read from the picker's TimeModel each time node
 * info is built.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.fenvetix.pregnancytracker.R;

public final class TimePickerAccessibilityDelegate extends ChipAccessibilityDelegate {
    public final int kind;
    public final com.google.android.material.timepicker.f picker;

    public TimePickerAccessibilityDelegate(com.google.android.material.timepicker.f picker, Context context, int i) {
        // Kind 1 gets the minute selection label; any other kind gets the hour label.
        super(context, i == 1 ? R.string.material_minute_selection : R.string.material_hour_selection);
        this.kind = i;
        this.picker = picker;
    }

    @Override
    public final void initializeAccessibilityNodeInfo(View view, NodeInfo info) {
        Resources resources;
        Object[] objArr;
        int i;
        int i2;
        switch (this.kind) {
            case 0:
                super.initializeAccessibilityNodeInfo(view, info);
                resources = view.getResources();
                TimeModel timeModel = this.picker.b;
                // Format 1 picks the 24-hour suffix string, and any other format uses the plain
                // hour suffix; both are filled with the displayed hour.
                i = timeModel.format == 1 ? R.string.material_hour_24h_suffix : R.string.material_hour_suffix;
                objArr = new Object[]{String.valueOf(timeModel.getHourForDisplay())};
                info.setContentDescription(resources.getString(i, objArr));
                return;
            default:
                super.initializeAccessibilityNodeInfo(view, info);
                resources = view.getResources();
                i2 = R.string.material_minute_suffix;
                // Every kind other than 0 describes the minute.
                objArr = new Object[]{String.valueOf(this.picker.b.minute)};
                info.setContentDescription(resources.getString(i2, objArr));
                return;
        }
    }
}
