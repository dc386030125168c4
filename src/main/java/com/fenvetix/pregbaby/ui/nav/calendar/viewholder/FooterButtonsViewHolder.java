/*
 * Binds the previous-week and next-week buttons at the foot of the calendar list. The constructor
 * finds both buttons and their week-number labels, and wires taps to the throttled broadcasts
 * inherited from NavigationViewHolder. setContent passes a CalendarModel to showCalendarWeek,
 * which sets labels and visibility first and the background colour second. Both buttons share one
 * click timestamp, so a tap on either one blocks the other for the throttle window.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarModel;

public class FooterButtonsViewHolder extends NavigationViewHolder {
    public LinearLayout prevWeekButton;
    public TextView prevWeekText;
    public LinearLayout nextWeekButton;
    public TextView nextWeekText;

    public FooterButtonsViewHolder(View itemView, Context context) {
        super(itemView, context);

        prevWeekButton = (LinearLayout) itemView.findViewById(R.id.button_calendar_prev);
        prevWeekText = (TextView) itemView.findViewById(R.id.text_view_previous_week_number);

        nextWeekButton = (LinearLayout) itemView.findViewById(R.id.button_calendar_next);
        nextWeekText = (TextView) itemView.findViewById(R.id.text_view_next_week_number);

        // Taps go through showPreviousWeek and showNextWeek rather than sendBroadcast directly, so
        // presses closer together than the parent's minimum interval are dropped.
        prevWeekButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPreviousWeek();
            }
        });

        nextWeekButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showNextWeek();
            }
        });
    }

    public void setContent(CalendarModel calendarModel) {
        showCalendarWeek(calendarModel);
    }

    /**
     * A null model leaves the buttons as they were. setButtonText and updateButtonColors use the
     * model without a check, so they rely on this guard.
     */
    public void showCalendarWeek(CalendarModel calendarModel) {
        if(calendarModel != null) {
            setButtonText(calendarModel);
            updateButtonColors(calendarModel);
        }
    }
    public void setButtonText(CalendarModel calendarModel) {
        /*Set prev button text and visibility*/
        if (!calendarModel.isBeginningOfCalendar()) {
            // Outside a pregnancy only the button is shown, with no week number. For a pregnancy
            // at display week 20, the previous label reads 19 and the next label reads 21.
            if (!calendarModel.currentChildIsPreg()) {
                prevWeekText.setVisibility(View.GONE);
            } else {
                prevWeekText.setText(String.valueOf(calendarModel.getDisplayWeeks() - 1));
                prevWeekText.setVisibility(View.VISIBLE);
            }

            prevWeekButton.setVisibility(View.VISIBLE);
        } else {
            // At the first week the whole button, label included, is removed from the layout.
            prevWeekButton.setVisibility(View.GONE);
        }

        /*Set next button text and visibility*/
        if (!calendarModel.isEndOfCalendar()) {
            if (!calendarModel.currentChildIsPreg()) {
                nextWeekText.setVisibility(View.GONE);
            } else {
                nextWeekText.setText(String.valueOf(calendarModel.getDisplayWeeks() + 1));
                nextWeekText.setVisibility(View.VISIBLE);
            }

            nextWeekButton.setVisibility(View.VISIBLE);
        } else {
            nextWeekButton.setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons always get the same drawable: blue for a pregnancy child and green otherwise.
     */
    public void updateButtonColors(CalendarModel calendarModel) {
        if (calendarModel.currentChildIsPreg()) {
            prevWeekButton.setBackgroundResource(R.drawable.blue_calendar_button_selector);
            nextWeekButton.setBackgroundResource(R.drawable.blue_calendar_button_selector);
        } else {
            prevWeekButton.setBackgroundResource(R.drawable.green_calendar_button_selector);
            nextWeekButton.setBackgroundResource(R.drawable.green_calendar_button_selector);
        }
    }
}
