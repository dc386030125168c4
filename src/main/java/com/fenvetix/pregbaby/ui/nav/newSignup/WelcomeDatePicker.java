/*
 * A spinner-style date picker: three NumberPickers for day, month and year inside a FrameLayout.
 * The constructor reads the styled attributes and inflates the layout. It wires one value-change
 * listener shared by all three pickers, sets the min and max range, starts at today and then
 * orders the pickers to match the locale's date pattern. updateDate is the single path that caps
 * the day to the month's length, clamps currentDate into the min/max range and pushes the values
 * back into the pickers; setDate adds the listener call on top of it. tempCalendar is scratch
 * space shared by the constructor and the two range setters. View state is saved as year, month
 * and day, and restoring it does not notify the listener.
 */
package com.fenvetix.pregbaby.ui.nav.newSignup;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenvetix.pregbaby.StyleableAttributes;
import com.fenvetix.pregnancytracker.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class WelcomeDatePicker extends FrameLayout {

    private static final String TAG = WelcomeDatePicker.class.getSimpleName();

    /**
     * The values use Calendar conventions: the day starts at 1, the month is a zero-based index
     * from 0 to monthCount - 1, and the year is the full year.
     */
    private final NumberPicker dayPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;

    // This works as a layout wrapper, colonText is placed to the right of the month,
    // colonText2 to the right of the day
    private TextView colonTextView;
    private TextView colonText2View;

    private OnDateChangedListener listener;

    /**
     * This is scratch space: setMinDate, setMaxDate and the constructor each overwrite it, so its
     * value means nothing between calls.
     */
    private final Calendar tempCalendar;
    private final Calendar minDate;
    private final Calendar maxDate;

    private final Calendar currentDate;

    /**
     * This is getActualMaximum(MONTH) + 1, which is 12 for a Gregorian calendar. It sizes
     * shortMonths and the month picker's range.
     */
    private final int monthCount;

    /**
     * Despite the name, it holds LONG month names. It is the cached array that getShortMonths
     * refills.
     */
    private final String[] shortMonths;

    private final LinearLayout pickers;

    /**
     * The locale that shortMonths was last filled for. It is null until the first fill, so that
     * first call always fills it.
     */
    private Locale locale;


    private boolean enabled = true;

    /**
     * Used only by parseDate on the min/max attribute strings. Like any SimpleDateFormat it is
     * lenient by default, so "13/01/2000" parses as January 2001.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

    public interface OnDateChangedListener {
        void onDateChanged(WelcomeDatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    public WelcomeDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.datePickerStyle);
    }

    public WelcomeDatePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        tempCalendar = Calendar.getInstance();
        // monthCount must be computed before shortMonths is sized and before the month picker
        // range is set.
        monthCount = tempCalendar.getActualMaximum(Calendar.MONTH) + 1;
        shortMonths = new String[monthCount];
        minDate = Calendar.getInstance();
        maxDate = Calendar.getInstance();
        currentDate = Calendar.getInstance();

        TypedArray attributesArray = context.obtainStyledAttributes(attrs, StyleableAttributes.WelcomeDatePicker, defStyle, 0);
        // The indices point into StyleableAttributes.WelcomeDatePicker. Years 1900 and 2100 are the
        // fallbacks when no date string is usable.
        boolean spinnersShown = attributesArray.getBoolean(5, true);
        boolean calendarViewShown = attributesArray.getBoolean(0, true);
        int startYear = attributesArray.getInt(6, 1900);
        int endYear = attributesArray.getInt(1, 2100);
        String minDateString = attributesArray.getString(4);
        String maxDateString = attributesArray.getString(3);
        // A custom layout must still contain colonText, colonText2, pickers, day, month and year,
        // because the casts below rely on those ids.
        int layoutResId = attributesArray.getResourceId(2, R.layout.welcome_date_picker);
        attributesArray.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutResId, this, true);

        // Any single picker change rebuilds the date from all three current values, so clamping
        // can move other pickers. For example, 31 January scrolled to February becomes 28 or 29
        // February, and the day picker's maximum shrinks.
        NumberPicker.OnValueChangeListener onChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
            }
        };

        colonTextView = (TextView) findViewById(R.id.colonText);
        colonText2View = (TextView) findViewById(R.id.colonText2);
        pickers = (LinearLayout) findViewById(R.id.pickers);

        // day
        dayPicker = (NumberPicker) findViewById(R.id.day);
        // The interval is in milliseconds between steps while a picker's button is held down. The
        // day range is not set here; updateDate sets it for each month.
        dayPicker.setOnLongPressUpdateInterval(100);
        dayPicker.setOnValueChangedListener(onChangeListener);
        // With wrapping off, scrolling past the last value stops there instead of returning to the
        // first.
        dayPicker.setWrapSelectorWheel(false);

        // month
        monthPicker = (NumberPicker) findViewById(R.id.month);
        // setDisplayedValues needs exactly max - min + 1 entries, which is monthCount, the length
        // of the array getShortMonths returns.
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(monthCount - 1);
        monthPicker.setDisplayedValues(getShortMonths());
        monthPicker.setOnLongPressUpdateInterval(200);
        monthPicker.setOnValueChangedListener(onChangeListener);
        monthPicker.setWrapSelectorWheel(false);

        // year
        yearPicker = (NumberPicker) findViewById(R.id.year);
        yearPicker.setOnLongPressUpdateInterval(100);
        yearPicker.setOnValueChangedListener(onChangeListener);
        yearPicker.setWrapSelectorWheel(false);

        // set the allowed range from the min/max date attributes, falling back to the start/end years
        if (spinnersShown || calendarViewShown) {
            setSpinnersShown(spinnersShown);
            // Clearing first means set(year, JANUARY, 1) yields midnight with no leftover fields.
            // For example, with no min string and startYear 1900 the result is 1 January 1900
            // 00:00.
            tempCalendar.clear();
            if (!TextUtils.isEmpty(minDateString)) {
                if (!parseDate(minDateString, tempCalendar)) {
                    tempCalendar.set(startYear, Calendar.JANUARY, 1);
                }
            } else {
                tempCalendar.set(startYear, Calendar.JANUARY, 1);
            }
            // After clear() minDate holds the epoch, so setMinDate's same-day check is skipped
            // unless the new minimum is also 1 January 1970.
            minDate.clear();
            // maxDate still holds the construction time here, so the year range is briefly min
            // year to current year until setMaxDate runs.
            setMinDate(tempCalendar.getTimeInMillis());
            tempCalendar.clear();
            if (!TextUtils.isEmpty(maxDateString)) {
                if (!parseDate(maxDateString, tempCalendar)) {
                    tempCalendar.set(endYear, Calendar.DECEMBER, 31);
                }
            } else {
                tempCalendar.set(endYear, Calendar.DECEMBER, 31);
            }
            maxDate.clear();
            setMaxDate(tempCalendar.getTimeInMillis());
            // initialize to current date
            currentDate.setTimeInMillis(System.currentTimeMillis());
            // A null listener is passed, so this initial date reaches no one. Today's date is
            // clamped into the range just set.
            init(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH),
                    currentDate.get(Calendar.DAY_OF_MONTH), null);
        } else {
            // With both flags false the pickers still show, but no range or initial date is
            // applied.
            setSpinnersShown(true);
        }

        // re-order the pickers to match the current date format
        updateSpinnerLayout();
    }

    /**
     * monthOfYear is passed zero-based, just as the month picker holds it.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onDateChanged(WelcomeDatePicker.this, yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        }
    }

    /**
     * The resource string is used as a language code. The array is rebuilt only when that locale
     * differs from the cached one, and the same array object is returned each time.
     */
    private String[] getShortMonths() {
        Locale locale = new Locale(getResources().getString(R.string.content_locale_code));
        final Calendar calendar = Calendar.getInstance(locale);
        // Pinning the day to 1 keeps set(MONTH) from rolling over. On the 31st, setting February
        // would otherwise give March.
        calendar.set(Calendar.DATE, 1);

        if (!locale.equals(this.locale)) {
            for (int i = 0; i < monthCount; i++) {
                calendar.set(Calendar.MONTH, i);
                shortMonths[i] = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale);
            }
            this.locale = locale;
        }

        return shortMonths;
    }

    // parse the date ("MM/dd/yyyy")
    private boolean parseDate(String date, Calendar outDate) {
        try {
            outDate.setTime(dateFormat.parse(date));
            return true;
        } catch (ParseException e) {
            Log.w(TAG, "Date: " + date + " not in format: MM/dd/yyyy");
            return false;
        }
    }

    private void updateSpinnerLayout() {
        // If the first month name begins with "1", months are numeric in this locale, so the
        // numeric short date format is used; otherwise the medium format is used.
        boolean isShort = getShortMonths()[0].startsWith("1");

        DateFormat format = null;
        String pattern;
        if (isShort) {
            format = android.text.format.DateFormat.getDateFormat(getContext());
        } else {
            format = android.text.format.DateFormat.getMediumDateFormat(getContext());
        }
        // When the format is not a SimpleDateFormat, getDateFormatOrder gives the characters d, M
        // and y in locale order, and the same loop below reads them.
        if (format instanceof SimpleDateFormat) {
            pattern = ((SimpleDateFormat) format).toPattern();
        } else {
            // if this happens, go best guess
            pattern = new String(android.text.format.DateFormat.getDateFormatOrder(getContext()));
        }
        boolean isDayFound = false, isMonthFound = false, isYearFound = false, isInQuote = false;
        // This removes the colon views too; each one is re-added only together with its picker.
        pickers.removeAllViews();

        // Only the first occurrence of each field places a picker, and quoted literals are
        // skipped. For example, "dd/MM/yyyy" gives day, colonText2, month, colonText, year, and in
        // "d 'de' MMMM" the d inside 'de' is ignored.
        for (int i = 0; i < pattern.length(); i++) {
            char patternChar = pattern.charAt(i);
            // see if this is a literal character we need to keep
            if (patternChar == '\'') {
                // The closing quote turns isInQuote off and then falls through to the checks
                // below, which the quote character itself never matches.
                isInQuote = !isInQuote;
            }
            if (isInQuote) continue;
            // check for the picker field
            if (patternChar == 'd' && !isDayFound) {
                // adding the day picker
                pickers.addView(dayPicker);
                pickers.addView(colonText2View);
                isDayFound = true;
            } else if ((patternChar == 'M' || patternChar == 'L') && !isMonthFound) {
                // adding the month picker
                pickers.addView(monthPicker);
                pickers.addView(colonTextView);
                isMonthFound = true;
            } else if (patternChar == 'y' && !isYearFound) {
                pickers.addView(yearPicker);
                isYearFound = true;
            }
        }
        // case that the pattern is invalid or has a field other than year, month, day in it
        if (!isMonthFound) {
            pickers.addView(monthPicker);
        }
        if (!isDayFound) {
            pickers.addView(dayPicker);
        }
        if (!isYearFound) {
            pickers.addView(yearPicker);
        }
    }

    /**
     * Sets currentDate to the given date, clamps it to minDate/maxDate and refreshes the pickers. It does
     * not call the listener.
     */
    private void updateDate(int year, int month, int day) {
        // Setting the day to 1 first keeps the change of year and month from overflowing into the
        // next month before the day is capped.
        currentDate.set(year, month, 1);
        // The day is capped to the month's length: 31 Jan moved to Feb gives 28 or 29 Feb.
        currentDate.set(Calendar.DAY_OF_MONTH, Math.min(day, currentDate.getActualMaximum(Calendar.DAY_OF_MONTH)));

        // update range
        if (currentDate.before(minDate)) {
            currentDate.setTimeInMillis(minDate.getTimeInMillis());
        } else if (currentDate.after(maxDate)) {
            currentDate.setTimeInMillis(maxDate.getTimeInMillis());
        }

        // The day picker's range is reset before its value, so a 31 is not clamped by a 28-day
        // range left over from the previous month.
        yearPicker.setValue(currentDate.get(Calendar.YEAR));
        monthPicker.setValue(currentDate.get(Calendar.MONTH));
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(currentDate.getActualMaximum(Calendar.DATE));
        dayPicker.setValue(currentDate.get(Calendar.DATE));
    }

    /**
     * Only this view thaws its state, not its child NumberPickers, so the date comes solely from
     * SavedState in onRestoreInstanceState.
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /**
     * The listener is cleared during setDate so the initial date does not notify; any earlier
     * listener is replaced.
     */
    public void init(int year, int monthOfYear, int dayOfMonth, OnDateChangedListener onDateChangedListener) {
        listener = null;
        setDate(year, monthOfYear, dayOfMonth);
        listener = onDateChangedListener;
    }

    public int getDayOfMonth() {
        return dayPicker.getValue();
    }

    /**
     * The month is zero-based, matching Calendar.MONTH.
     */
    public int getMonth() {
        return monthPicker.getValue();
    }

    /**
     * View.isShown is true only when the pickers and every ancestor are visible and attached, so
     * this can be false after setSpinnersShown(true).
     */
    public boolean getSpinnersShown() {
        return pickers.isShown();
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Notifies the listener even when clamping leaves the date unchanged.
     */
    public void setDate(int year, int monthOfYear, int dayOfMonth) {
        updateDate(year, monthOfYear, dayOfMonth);
        notifyListener();
    }

    /**
     * The cast requires a state produced by onSaveInstanceState. It uses updateDate rather than
     * setDate, so restoring does not notify the listener.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        updateDate(ss.year, ss.month, ss.day);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }

    /**
     * The early return compares against this view's own flag, which starts as true.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        super.setEnabled(enabled);
        dayPicker.setEnabled(enabled);
        monthPicker.setEnabled(enabled);
        yearPicker.setEnabled(enabled);
        this.enabled = enabled;
    }

    public void setMaxDate(long maxDate) {
        tempCalendar.setTimeInMillis(maxDate);
        // A new max on the same day as the current max is ignored. Otherwise
        // the year range is reset from both bounds and the current date is re-clamped.
        if (tempCalendar.get(Calendar.YEAR) == this.maxDate.get(Calendar.YEAR)
                && tempCalendar.get(Calendar.DAY_OF_YEAR) == this.maxDate.get(Calendar.DAY_OF_YEAR)) {
            return;
        }

        // Once maxDate is stored, the year range is rebuilt from both bounds and the current
        // picker values are re-clamped without notifying the listener.
        this.maxDate.setTimeInMillis(maxDate);
        yearPicker.setMinValue(this.minDate.get(Calendar.YEAR));
        yearPicker.setMaxValue(this.maxDate.get(Calendar.YEAR));

        updateDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }

    public void setMinDate(long minDate) {
        tempCalendar.setTimeInMillis(minDate);

        // A new min on the same day as the current min is ignored. Otherwise
        // the year range is reset and the current date is re-clamped.
        if (tempCalendar.get(Calendar.YEAR) == this.minDate.get(Calendar.YEAR)
                && tempCalendar.get(Calendar.DAY_OF_YEAR) == this.minDate.get(Calendar.DAY_OF_YEAR)) {
            return;
        }

        // Once minDate is stored, the year range is rebuilt from both bounds and the current
        // picker values are re-clamped without notifying the listener.
        this.minDate.setTimeInMillis(minDate);
        yearPicker.setMinValue(this.minDate.get(Calendar.YEAR));
        yearPicker.setMaxValue(this.maxDate.get(Calendar.YEAR));
        updateDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }

    public void setSpinnersShown(boolean shown) {
        // GONE also removes the pickers from layout, not just from view.
        pickers.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    // Save and restore the view state
    private static class SavedState extends BaseSavedState {
        /**
         * Holds the picker values at save time, with the month zero-based.
         */
        private final int year;
        private final int month;
        private final int day;

        /**
         * Constructor called from {@link WelcomeDatePicker#onSaveInstanceState()}
         */
        private SavedState(Parcelable superState, int year, int month, int day) {
            super(superState);
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The superclass state goes first. The Parcel constructor reads back in the same
            // order, so year, month and day must stay in this order on both sides.
            super.writeToParcel(dest, flags);
            dest.writeInt(year);
            dest.writeInt(month);
            dest.writeInt(day);
        }

        /**
         * Constructor called from {@link #CREATOR}
         */
        private SavedState(Parcel in) {
            super(in);
            year = in.readInt();
            month = in.readInt();
            day = in.readInt();
        }

        /**
         * Parcelable needs this static CREATOR to rebuild SavedState from a parcel through the
         * Parcel constructor.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
