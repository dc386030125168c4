/*
 * Click handler that moves the calendar picker to the month built from index and the current
 * month, clamped into the picker's bounds, then switches it to day mode and sends a focus
 * accessibility event from the day view.
 */
package unnamed;

import android.view.View;

public final class DayClickListener implements View.OnClickListener {
    public final YearListAdapter viewModel;
    public final int index;

    public DayClickListener(YearListAdapter viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        CalendarPicker state = this.viewModel.calendar;
        CalendarMonth day = CalendarMonth.of(index, state.currentMonth.month);
        TripleRecord range = state.bounds;
        CalendarMonth max = range.end;
        CalendarMonth min = range.start;
        // Example: a month before bounds.start opens start, and one after bounds.end opens end.
        if (day.compare(min) < 0) {
            day = min;
        } else if (day.compare(max) > 0) {
            day = max;
        }

        state.showMonth(day);
        state.setMode(CalendarPicker.Mode.DAY);
        View dayView = state.dayView;
        if (dayView != null) {
            // 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED; no event is sent while the day view is
            // null.
            dayView.sendAccessibilityEvent(8);
        }
    }
}
