/*
 * Accessibility delegate for a time-picker chip: mode 1 is announced as minute selection at
 * construction, any other mode as hour selection. When node info is built, mode 0 describes the
 * displayed hour, using the 24-hour suffix when the format is 1. Every other mode describes the
 * minute.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.fenvetix.pregnancytracker.R;

public final class TimePickerAccessibilityDelegate2 extends ChipAccessibilityDelegate {
    public final Resources resources;
    public final int mode;
    public final TimeModel time;

    public TimePickerAccessibilityDelegate2(Context context, Resources resources, TimeModel time, int mode) {

        super(context, mode == 1 ? R.string.material_minute_selection : R.string.material_hour_selection);
        this.mode = mode;
        this.resources = resources;
        this.time = time;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View child, NodeInfo info) {
        switch (mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(child, info);
                String hourLabel = resources.getString(R.string.material_timepicker_hour);
                // The label comes from the injected resources and the suffix template from the
                // child's own resources. The template is filled with the hour as a string and
                // joined to the label with one space.
                String template = child.getResources().getString((time.format == 1) ? R.string.material_hour_24h_suffix : R.string.material_hour_suffix, String.valueOf(time.getHourForDisplay()));
                info.setContentDescription(hourLabel + " " + template);
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(child, info);
                String suffix = child.getResources().getString(R.string.material_minute_suffix, String.valueOf(time.minute));
                info.setContentDescription(resources.getString(R.string.material_timepicker_minute) + " " + suffix);
                break;
        }
    }

}
