/*
 * An Android date picker that lays out day, month and year spinners in the order of the device's
 * date format and keeps the selected date inside a minimum and maximum. The constructor reads the
 * styled attributes, inflates the layout, wires one shared change listener to all three spinners,
 * sets the bounds and then selects today. Every value change goes through setDate, which clamps
 * the day to the month's length and the date to the bounds, then rewrites the spinners.
 * updateSelectedDate then copies the spinner values into the listener's controller calendar.
 * Instance state is saved and restored as year, month and day.
 */
package com.fenvetix.pregbaby.ui.welcome.welcomeDatePicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.WelcomeDueDateController;
import unnamed.Logger2;
import unnamed.DeviceHelpers;
import unnamed.LogMessageProvider;
import com.fenvetix.pregbaby.util.FirebaseUtil;
import unnamed.DateSelectionListener;
import unnamed.ParcelableState2;

public class WelcomeDatePicker extends FrameLayout {

    private static final String LOGTAG = "WelcomeDatePicker";

    public static final int DEFAULT_VALUE = 0;

    /**
     * Null until something assigns it; while null, updateSelectedDate pushes nothing and sends no
     * event.
     */
    public DateSelectionListener dateSelectionCallback;

    public final NumberPicker dayPicker;
    public final NumberPicker monthPicker;
    public final NumberPicker yearPicker;
    public final TextView colonText, colonText2;
    public final LinearLayout pickersLayout;

    public Locale displayLocale;

    /**
     * Scratch calendar reused by the constructor, setMinDate and setMaxDate, so its contents are
     * only meaningful inside a single call.
     */
    public final Calendar tempCalendar = Calendar.getInstance();
    /**
     * getActualMaximum returns the highest zero-based month index, so adding one gives the month
     * count, for example 11 + 1 = 12.
     */
    public final int monthCount = tempCalendar.getActualMaximum(Calendar.MONTH) + 1;
    public final String[] shortMonths = new String[monthCount];

    /**
     * Fixed to the US locale so min and max date strings in the layout attributes parse the same
     * way whatever the device locale is.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    public final Calendar minDate = Calendar.getInstance();
    public final Calendar maxDate = Calendar.getInstance();
    /**
     * Holds the current clamped date; the three spinners are always rewritten from it in setDate.
     */
    public final Calendar selectedDate = Calendar.getInstance();

    public boolean enabled = true;

    public WelcomeDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.datePickerStyle);

        TypedArray attributesArray = context.obtainStyledAttributes(
                attrs, R.styleable.WelcomeDatePicker, android.R.attr.datePickerStyle, 0);
        // Attribute values are read by styleable index with these defaults, so the indices must
        // stay in step with the WelcomeDatePicker styleable declaration.
        boolean spinnersShown = attributesArray.getBoolean(5, true);
        boolean calendarViewShown = attributesArray.getBoolean(0, true);
        int startYear = attributesArray.getInt(6, 1900);
        int endYear = attributesArray.getInt(1, 2100);
        String minDate = attributesArray.getString(4);
        String maxDate = attributesArray.getString(3);
        int layoutResId = attributesArray.getResourceId(2,
                R.layout.welcome_date_picker);
        // The TypedArray must be recycled once its values have been read and before anything else
        // runs.
        attributesArray.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutResId, this, true);

        // A change on any spinner re-runs setDate with all three values, so moving from January 31
        // to February re-clamps the day to 28 or 29 before the controller is updated.
        NumberPicker.OnValueChangeListener onChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                updateSelectedDate();
            }
        };

        colonText = (TextView) findViewById(R.id.colonText);
        colonText2 = (TextView) findViewById(R.id.colonText2);
        pickersLayout = (LinearLayout) findViewById(R.id.pickers);

        dayPicker = (NumberPicker) findViewById(R.id.day);
        dayPicker.setOnLongPressUpdateInterval(100);
        dayPicker.setOnValueChangedListener(onChangeListener);
        dayPicker.setWrapSelectorWheel(false);
        monthPicker = (NumberPicker) findViewById(R.id.month);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(monthCount - 1);
        // The array returned here is the same array that is later passed to reorderSpinners.
        monthPicker.setDisplayedValues(getShortMonths());

        monthPicker.setOnLongPressUpdateInterval(200);
        monthPicker.setOnValueChangedListener(onChangeListener);
        monthPicker.setWrapSelectorWheel(false);

        yearPicker = (NumberPicker) findViewById(R.id.year);
        yearPicker.setOnLongPressUpdateInterval(100);
        yearPicker.setOnValueChangedListener(onChangeListener);
        yearPicker.setWrapSelectorWheel(false);

        // If neither spinner nor calendar are shown, we default to showing the spinner.
        if (!spinnersShown && !calendarViewShown) {
            setSpinnersShown(true);
        } else {
            setSpinnersShown(spinnersShown);
            // set the min date giving priority of the minDate over startYear
            tempCalendar.clear();
            if (!TextUtils.isEmpty(minDate)) {
                // If the string does not parse, the error is logged and the bound falls back to
                // January 1 of startYear, the same value used when no string is given.
                try {
                    tempCalendar.setTime(dateFormat.parse(minDate));
                } catch (ParseException e) {
                    Logger2.error(LOGTAG, e, new LogMessageProvider(minDate, 29));
                    tempCalendar.set(startYear, Calendar.JANUARY, 1);
                }
            } else {
                tempCalendar.set(startYear, Calendar.JANUARY, 1);
            }
            // minDate is cleared before setMinDate so that setMinDate's same-day early return
            // compares against the cleared calendar rather than today.
            this.minDate.clear();
            setMinDate(tempCalendar.getTimeInMillis());
            // set the max date giving priority of the maxDate over endYear
            tempCalendar.clear();
            if (!TextUtils.isEmpty(maxDate)) {
                try {
                    tempCalendar.setTime(dateFormat.parse(maxDate));
                } catch (ParseException e) {
                    Logger2.error(LOGTAG, e, new LogMessageProvider(maxDate, 29));
                    tempCalendar.set(endYear, Calendar.DECEMBER, 31);
                }
            } else {
                tempCalendar.set(endYear, Calendar.DECEMBER, 31);
            }
            this.maxDate.clear();
            setMaxDate(tempCalendar.getTimeInMillis());
            // initialize to current date
            selectedDate.setTimeInMillis(System.currentTimeMillis());
            init(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                    selectedDate.get(Calendar.DAY_OF_MONTH), null);
        }

        // re-order the number spinners to match the current date format
        reorderSpinners(getShortMonths());
    }

    /**
     * Builds full (LONG) month names for the content locale, starting from day 1 so each month can
     * be set without the day overflowing. Names are recomputed only when the locale differs from
     * displayLocale; otherwise the cached array is returned.
     */
    private String[] getShortMonths() {
        Locale locale = DeviceHelpers.contentLocale(getContext());
        Calendar c = Calendar.getInstance(locale);
        c.set(Calendar.DAY_OF_MONTH, 1);

        if (!locale.equals(displayLocale)) {
            for (int i = 0; i < monthCount; i++) {
                c.set(Calendar.MONTH, i);
                shortMonths[i] = c.getDisplayName(Calendar.MONTH, Calendar.LONG, locale);
            }
            displayLocale = locale;
        }

        return shortMonths;
    }

    /**
     * Reads all three spinners and writes them, with a zero-based month, into the controller
     * calendar behind dateSelectionCallback. It does nothing while no callback is set.
     */
    public final void updateSelectedDate() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        int day = dayPicker.getValue();

        if (null != dateSelectionCallback) {
            // The listener's target must be a WelcomeDueDateController; picker values are written into its
            // calendar, with the month zero-based.
            WelcomeDueDateController editor = (WelcomeDueDateController) dateSelectionCallback.target;
            editor.calendar.set(year, month, day);
            // report the first tap only once
            if (editor.tapPending) {
                editor.tapPending = false;
                FirebaseUtil.sendDateTappedEvent(getContext());
            }
        }
    }

    /**
     * Walks the date pattern and adds each spinner at the first unquoted occurrence of its letter.
     * The day and month spinners are each followed by a separator view. For example, "dd/MM/yyyy"
     * gives day, separator, month, separator, year.
     */
    private void reorderSpinners(String[] shortMonths) {
        DateFormat dateFormat;
        String pattern;

        // The first month name chooses between the medium and the short system date format as the
        // source of the field order.
        if (!shortMonths[0].startsWith("1")) {
            dateFormat = android.text.format.DateFormat.getMediumDateFormat(getContext());
        } else {
            dateFormat = android.text.format.DateFormat.getDateFormat(getContext());
        }
        if (dateFormat instanceof SimpleDateFormat) {
            SimpleDateFormat simpleDateFormat = (SimpleDateFormat) dateFormat;
            String datePattern = simpleDateFormat.toPattern();
            pattern = datePattern;
        } else {
            char[] order = android.text.format.DateFormat.getDateFormatOrder(getContext());
            pattern = new String(order);
        }

        boolean isMonthAlreadyAdded = false, isYearAlreadyAdded = false, isDayAlreadyAdded = false;
        // Every view is removed first, so calling this again rebuilds the row instead of adding
        // duplicates.
        pickersLayout.removeAllViews();

        boolean quoted = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            // A quote toggles literal mode, so letters inside quoted text such as 'de' are not
            // taken as fields.
            if (c == '\'') {
                quoted = !quoted;
            }
            if (!quoted) {
                if (c == 'd' && !isDayAlreadyAdded) {
                    pickersLayout.addView(dayPicker);
                    pickersLayout.addView(colonText2);
                    isDayAlreadyAdded = true;
                } else if ((c == 'M' || c == 'L') && !isMonthAlreadyAdded) {
                    pickersLayout.addView(monthPicker);
                    pickersLayout.addView(colonText);
                    isMonthAlreadyAdded = true;
                } else if (c == 'y' && !isYearAlreadyAdded) {
                    pickersLayout.addView(yearPicker);
                    isYearAlreadyAdded = true;
                }
            }
        }

        // Any field the pattern lacked is appended at the end in month, day, year order, with no
        // separator, so all three spinners always appear.
        if (!isMonthAlreadyAdded) {
            pickersLayout.addView(monthPicker);
        }

        if (!isDayAlreadyAdded) {
            pickersLayout.addView(dayPicker);
        }

        if (!isYearAlreadyAdded) {
            pickersLayout.addView(yearPicker);
        }
    }

    /**
     * The constructor passes a null callback, so the initial updateSelectedDate only sets the
     * spinners and reports nothing.
     */
    private void init(int year, int monthOfYear, int dayOfMonth, DateSelectionListener callback) {
        dateSelectionCallback = callback;

        // initialize to date without trigger an update
        setDate(year, monthOfYear, dayOfMonth);
        updateSelectedDate();
        dateSelectionCallback = callback;

    }

    /**
     * The day is set to 1 before the month and year change so that a lenient Calendar does not
     * roll over. For example, moving day 31 to month 1 (February) of 2021 gives maxDay 28, so the
     * day becomes 28, not March 3.
     */
    public final void setDate(int year, int month, int dayOfMonth) {
        selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        selectedDate.set(Calendar.MONTH, month);
        selectedDate.set(Calendar.YEAR, year);
        int maxDay = selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day is clamped to the range 1 to maxDay, so a 0 from an unset spinner becomes 1.
        selectedDate.set(Calendar.DAY_OF_MONTH, Math.max(1, Math.min(dayOfMonth, maxDay)));

        // clip to the min/max date
        if (selectedDate.before(minDate)) {
            selectedDate.setTimeInMillis(minDate.getTimeInMillis());
        } else if (selectedDate.after(maxDate)) {
            selectedDate.setTimeInMillis(maxDate.getTimeInMillis());
        }

        // update the current date
        yearPicker.setValue(selectedDate.get(Calendar.YEAR));
        monthPicker.setValue(selectedDate.get(Calendar.MONTH));
        // The day spinner's range is reset for every date so that it matches the length of the
        // month just chosen.
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(selectedDate.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state is restored. The child spinners get their values back through
        // onRestoreInstanceState and setDate, not from their own saved state.
        dispatchThawSelfOnly(container);
    }

    /**
     * Gets whether the spinners are shown.
     *
     * @return Whether the spinners are shown.
     */
    public boolean getSpinnersShown() {
        return pickersLayout.isShown();
    }

    /**
     * Sets whether the spinners are shown.
     *
     * @param shown Whether the spinners are shown.
     */
    public void setSpinnersShown(boolean shown) {
        pickersLayout.setVisibility(shown ? VISIBLE : GONE);
    }

    /**
     * Returns the state of the spinners.
     *
     * @return The state of the spinners.
     */
    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Returning early when the state is unchanged avoids pushing the same state down to the
        // three spinners again.
        if (this.enabled == enabled) {
            return;
        }
        super.setEnabled(enabled);
        dayPicker.setEnabled(enabled);
        monthPicker.setEnabled(enabled);
        yearPicker.setEnabled(enabled);
        this.enabled = enabled;
    }

    /**
     * Sets the maximal date supported by this picker in
     * milliseconds since January 1, 1970 00:00:00 in
     * the default time zone.
     * <p/>
     * Note: The default maximal date is 12/31/2100.
     * <p/>
     *
     * @param maxDate The maximal supported date.
     */
    public void setMaxDate(long maxDate) {
        tempCalendar.setTimeInMillis(maxDate);
        // A new bound on the same calendar day as the current one is ignored, even if its time of
        // day differs.
        if (tempCalendar.get(Calendar.YEAR) == this.maxDate.get(Calendar.YEAR) &&
                tempCalendar.get(Calendar.DAY_OF_YEAR) == this.maxDate.get(Calendar.DAY_OF_YEAR)) {
            return;
        }
        this.maxDate.setTimeInMillis(maxDate);
        // The year spinner's range is rebuilt from both bounds, and the current date is then
        // re-clamped through setDate.
        yearPicker.setMinValue(minDate.get(Calendar.YEAR));
        yearPicker.setMaxValue(this.maxDate.get(Calendar.YEAR));
        setDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }

    /**
     * Sets the minimal date supported by this picker in
     * milliseconds since January 1, 1970 00:00:00 in
     * the default time zone.
     * <p/>
     * Note: The default minimal date is 01/01/1900.
     * <p/>
     *
     * @param minDate The minimal supported date.
     */
    public void setMinDate(long minDate) {
        tempCalendar.setTimeInMillis(minDate);
        // As in setMaxDate, a bound on the same calendar day as the current one is ignored.
        if (tempCalendar.get(Calendar.YEAR) == this.minDate.get(Calendar.YEAR) &&
                tempCalendar.get(Calendar.DAY_OF_YEAR) == this.minDate.get(Calendar.DAY_OF_YEAR)) {
            return;
        }
        this.minDate.setTimeInMillis(minDate);
        yearPicker.setMinValue(this.minDate.get(Calendar.YEAR));
        yearPicker.setMaxValue(maxDate.get(Calendar.YEAR));
        setDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The first, second and third values are year, zero-based month and day, matching the
        // order written in onSaveInstanceState.
        ParcelableState2 ss = (ParcelableState2) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // The restored values go through setDate, so they are clamped to the current bounds, and
        // are then pushed to the controller.
        setDate(ss.firstValue, ss.secondValue, ss.thirdValue);
        updateSelectedDate();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Saves the spinner values rather than selectedDate; these are equal because setDate
        // always writes the spinners from it.
        return new ParcelableState2(superState, yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }
}
