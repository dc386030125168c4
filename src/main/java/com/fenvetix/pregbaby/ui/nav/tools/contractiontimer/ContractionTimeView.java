/*
 * Renders one row of the contraction list. bind fills three text views: the gap since the previous
 * contraction started, this contraction's length, and its start and end clock times. It then sets
 * a striped background based on the row position. The text views are looked up once in
 * onFinishInflate, so bind must run only after inflation. The checked state is mapped onto the
 * view's selected state, so selection-based drawables show which row is checked.
 */
package com.fenvetix.pregbaby.ui.nav.tools.contractiontimer;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import com.fenvetix.pregnancytracker.R;

import java.util.Date;

/**
 * View that shows the time details for a single contraction
 */
public class ContractionTimeView extends LinearLayout implements Checkable {

    TextView apartView;
    TextView lengthView;
    TextView startEndView;

    public ContractionTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setDurationText(TextView view, long time) {
        // Milliseconds become whole seconds and minutes. For example, 95000 ms gives 95 seconds
        // and 1 minute, shown through the min_sec string with 1 and 35. 42000 ms gives 0 minutes
        // and uses the seconds-only string with 42.
        int seconds = (int) time / 1000;
        int minutes = seconds / 60;
        if (minutes == 0) {
            view.setText(getContext().getString(R.string.contraction_timer_time_sec, seconds % 60));
        } else {
            view.setText(getContext().getString(R.string.contraction_timer_time_min_sec, minutes, seconds % 60));
        }
    }

    public void bind(Contraction self, Contraction previous, int position) {
        Context context = getContext();
        // The first contraction has no predecessor, so its gap shows the N/A string instead of a
        // duration.
        if (previous == null) {
            apartView.setText(context.getString(R.string.na));
        } else {
            setDurationText(apartView, self.getStartTime() - previous.getStartTime());
        }
        setDurationText(lengthView, self.getDuration());

        String startString, endString;
        // Start and end times are formatted in 24-hour or 12-hour style to follow the device
        // setting.
        if (DateFormat.is24HourFormat(context)) {
            startString = BCDateTimeFormatUtil.getTimeString24h(new Date(self.getStartTime()));
            endString = BCDateTimeFormatUtil.getTimeString24h(new Date(self.getEndTime()));
        } else {
            startString = BCDateTimeFormatUtil.getTimeString(new Date(self.getStartTime()));
            endString = BCDateTimeFormatUtil.getTimeString(new Date(self.getEndTime()));
        }
        startEndView.setText(context.getString(R.string.contraction_timer_duration, startString, endString));
        // Even positions get the white background and odd positions the tan one, which stripes the
        // list.
        int backgroundResId = position % 2 == 0 ? R.drawable.tool_list_item_white : R.drawable.tool_list_item_tan;
        setBackgroundResource(backgroundResId);
    }

    @Override
    public boolean isChecked() {
        return isSelected();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        apartView = findViewById(R.id.contraction_timer_item_apart);
        lengthView = findViewById(R.id.contraction_timer_item_length);
        startEndView = findViewById(R.id.contraction_timer_item_start_end);
    }

    @Override
    public void setChecked(boolean checked) {
        setSelected(checked);
    }

    @Override
    public void toggle() {
        setSelected(!isSelected());
    }
}
