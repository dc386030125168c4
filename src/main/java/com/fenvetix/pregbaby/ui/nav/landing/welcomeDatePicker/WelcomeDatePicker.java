/*
 * Presents a date as three NumberPicker spinners for day, month and year and keeps the choice
 * between a minimum and a maximum date. currentCalendar holds the selected date. A spinner move,
 * setDate, the bound setters and state restore all funnel into updateDate, which moves that
 * calendar, clamps it to the bounds and writes it back into the spinners; setDate and restore then
 * notify the listener. The constructor reads bounds and layout from XML attributes, fills the
 * month spinner with localized names and orders the spinners by the locale's date pattern. Months
 * are zero-based, as in Calendar.
 */
package com.fenvetix.pregbaby.ui.nav.landing.welcomeDatePicker;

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

import com.fenvetix.pregbaby.util.LocaleUtil;
import com.fenvetix.pregnancytracker.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;


public class WelcomeDatePicker extends FrameLayout {

    private static final String TAG = WelcomeDatePicker.class.getSimpleName();

    /**
     * Fixed US-locale MM/dd/yyyy parser used only for the minDate and maxDate attributes, so those
     * strings are read the same way in any device locale.
     */
    private final DateFormat dateFormat;
    private final NumberPicker daySpinner;
    private final NumberPicker monthSpinner;
    private final NumberPicker yearSpinner;
    private final TextView monthLabel;
    private final TextView dayLabel;
    private final LinearLayout spinnersLayout;
    /**
     * Locale that shortMonths was last built for. It starts as null, so the first getShortMonths
     * call always fills the array.
     */
    private Locale currentLocale;
    private OnDateChangedListener listener;
    /**
     * Mirrors the enabled state that setEnabled pushed to the three spinners; isEnabled reports
     * this field instead of the View flag.
     */
    private boolean isEnabledFlag;
    /**
     * Scratch calendar for parsing and comparing candidate bounds without disturbing the other
     * calendars.
     */
    private final Calendar tempCalendar;
    private final Calendar minCalendar;
    private final Calendar maxCalendar;
    private final Calendar currentCalendar;
    /**
     * Number of months in the default calendar: 12 for Gregorian, because the actual maximum of
     * MONTH is 11, plus one. It sizes both the month spinner and shortMonths.
     */
    private final int monthCount;
    private final String[] shortMonths;

    /**
     * Carries year, month and day across a state save and restore. writeToParcel writes them in
     * year, month, day order, and the Parcel constructor must read them back in that same order.
     */
    private static class SavedState extends View.BaseSavedState {

        public static final android.os.Parcelable.Creator<SavedState> CREATOR = new android.os.Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }

        };

        static int getDay(SavedState savedstate) {
            return savedstate.day;
        }

        static int getMonth2(SavedState savedstate) {
            return savedstate.month;
        }

        static int getYear2(SavedState savedstate) {
            return savedstate.year;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(year);
            dest.writeInt(month);
            dest.writeInt(day);
        }

        private final int day;
        private final int month;
        private final int year;

        private SavedState(Parcelable superState, int year, int month, int day) {
            super(superState);
            this.year = year;
            this.month = month;
            this.day = day;
        }

        private SavedState(Parcel in) {
            super(in);
            year = in.readInt();
            month = in.readInt();
            day = in.readInt();
        }
    }

    public interface OnDateChangedListener {

        void onDateChanged(WelcomeDatePicker datepicker, int year, int month, int day);
    }


    static NumberPicker getDaySpinner(WelcomeDatePicker picker) {
        return picker.daySpinner;
    }

    static NumberPicker getMonthSpinner(WelcomeDatePicker picker) {
        return picker.monthSpinner;
    }

    static NumberPicker getYearSpinner(WelcomeDatePicker picker) {
        return picker.yearSpinner;
    }

    public WelcomeDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.datePickerStyle);
    }

    public WelcomeDatePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        isEnabledFlag = true;
        tempCalendar = Calendar.getInstance();
        minCalendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        currentCalendar = Calendar.getInstance();
        monthCount = tempCalendar.getActualMaximum(Calendar.MONTH) + 1;
        shortMonths = new String[monthCount];

        NumberPicker.OnValueChangeListener onChangeListener = new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Any spinner move re-reads all three spinners and routes them through setDate.
                // Clamping to the bounds and to the month's length therefore happens before the
                // listener is called.
                setDate(yearSpinner.getValue(), monthSpinner.getValue(), daySpinner.getValue());
            }
        };
        TypedArray typedarray = context.obtainStyledAttributes(attrs, R.styleable.WelcomeDatePicker, defStyle, 0);
        boolean spinnersShown = typedarray.getBoolean(R.styleable.WelcomeDatePicker_spinnersShown, true);
        boolean calendarViewShown = typedarray.getBoolean(R.styleable.WelcomeDatePicker_calendarViewShown, true);
        int startYear = typedarray.getInt(R.styleable.WelcomeDatePicker_startYear, 1900);
        int endYear = typedarray.getInt(R.styleable.WelcomeDatePicker_endYear, 2100);
        String minDate = typedarray.getString(R.styleable.WelcomeDatePicker_minDate);
        String maxDate = typedarray.getString(R.styleable.WelcomeDatePicker_maxDate);
        // The internal layout can be swapped through an attribute, but it must still provide the
        // day, month, year, month_label, day_label and pickers ids looked up below.
        int layoutResId = typedarray.getResourceId(R.styleable.WelcomeDatePicker_internalLayout, R.layout.welcome_date_picker);
        typedarray.recycle();
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(layoutResId, this, true);
        daySpinner = (NumberPicker) findViewById(R.id.day);
        daySpinner.setOnLongPressUpdateInterval(100L);
        daySpinner.setOnValueChangedListener(onChangeListener);
        daySpinner.setWrapSelectorWheel(false);
        monthSpinner = (NumberPicker) findViewById(R.id.month);
        monthSpinner.setMinValue(0);
        // Month values run from 0 to monthCount - 1, matching Calendar.MONTH, and are shown as
        // names from getShortMonths.
        monthSpinner.setMaxValue(monthCount - 1);
        monthSpinner.setDisplayedValues(getShortMonths());
        monthSpinner.setOnLongPressUpdateInterval(200L);
        monthSpinner.setOnValueChangedListener(onChangeListener);
        monthSpinner.setWrapSelectorWheel(false);
        monthLabel = (TextView) findViewById(R.id.month_label);
        dayLabel = (TextView) findViewById(R.id.day_label);
        yearSpinner = (NumberPicker) findViewById(R.id.year);
        yearSpinner.setOnLongPressUpdateInterval(100L);
        yearSpinner.setOnValueChangedListener(onChangeListener);
        yearSpinner.setWrapSelectorWheel(false);
        spinnersLayout = (LinearLayout) findViewById(R.id.pickers);
        if (!spinnersShown && !calendarViewShown) {
            setSpinnersShown(true);
        } else {
            setSpinnersShown(spinnersShown);
            // tempCalendar is cleared first, so the fallback date set below lands at midnight
            // rather than carrying the current time of day.
            tempCalendar.clear();
            // fall back to the start of startYear when no valid min date is given
            if (TextUtils.isEmpty(minDate) || !parseDate(minDate, tempCalendar)) {
                tempCalendar.set(startYear, 0, 1);
            }
            // Clearing minCalendar lets setMinDate's year/day-of-year check see a change, so the
            // bound is stored and the year range applied. This holds for any date other than the
            // cleared calendar's own.
            minCalendar.clear();
            setMinDate(tempCalendar.getTimeInMillis());
            tempCalendar.clear();
            // fall back to the end of endYear when no valid max date is given
            if (TextUtils.isEmpty(maxDate) || !parseDate(maxDate, tempCalendar)) {
                // Calendar months are zero-based, so 11 is December; with the default endYear this
                // gives 31 December 2100.
                tempCalendar.set(endYear, 11, 31);
            }
            maxCalendar.clear();
            setMaxDate(tempCalendar.getTimeInMillis());
            currentCalendar.setTimeInMillis(System.currentTimeMillis());

            // init is given a null listener, so no change callback fires while the constructor
            // sets the starting date.
            init(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH), null);
        }
        reorderSpinners();
    }

    /**
     * Turns a target day in the current month into an offset for Calendar.add. Going from the
     * month's last day to 1 counts as +1, and from 1 to the last day as -1, so a wrap steps into
     * the neighbouring month. For example, on 31 January, day 1 gives +1 (1 February), while day
     * 10 gives 10 - 31 = -21.
     */
    private int getDayDifference(int day) {
        int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
        int daysInMonth = currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (currentDay == day)
            day = 0;
        else if (day == 1 && currentDay == daysInMonth)
            day = 1;
        else if (day == daysInMonth && currentDay == 1)
            day = -1;
        else
            day -= currentDay;
        return day;
    }

    /**
     * Works the same way for months. December (11) to January (0) gives +1 and January to December
     * gives -1, so updateDate crosses into the next or previous year. Other targets give the plain
     * difference; for example, from July (6) to March (2) gives -4.
     */
    private int getMonthDifference(int month) {
        int currentMonth = currentCalendar.get(Calendar.MONTH);
        if (currentMonth == month)
            month = 0;
        else if (month == 0 && currentMonth == 11)
            month = 1;
        else if (month == 11 && currentMonth == 0)
            month = -1;
        else
            month -= currentMonth;
        return month;
    }

    /**
     * Reports the spinner values, which updateDate has just synced to currentCalendar. Nothing is
     * sent while listener is null, as happens inside init.
     */
    private void notifyDateChanged() {
        if (listener != null)
            listener.onDateChanged(this, yearSpinner.getValue(), monthSpinner.getValue(), daySpinner.getValue());
    }

    /**
     * Returns the shared shortMonths array. It is rebuilt with full (LONG) month names only when
     * the app locale from LocaleUtil differs from currentLocale.
     */
    private String[] getShortMonths() {
        Locale locale = LocaleUtil.Companion.getLocale(getContext());
        Calendar calendar = Calendar.getInstance(locale);
        // Day 1 is set before each month so that, for example, a 31st does not roll February over
        // into March while the names are read.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (!locale.equals(currentLocale)) {
            for (int i = 0; i < monthCount; i++) {
                calendar.set(Calendar.MONTH, i);
                shortMonths[i] = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale);
            }

            currentLocale = locale;
        }
        return shortMonths;
    }

    /**
     * Parses a string such as "12/31/2020" into outDate and returns true. On a ParseException it
     * logs a warning, leaves outDate unchanged and returns false so the caller can fall back.
     */
    private boolean parseDate(String date, Calendar outDate) {
        boolean parsed;
        try {
            outDate.setTime(dateFormat.parse(date));
            parsed = true;
        } catch (ParseException parseexception) {
            Log.w(TAG, (new StringBuilder()).append("Date: ").append(date).append(" not in format: ").append("MM/dd/yyyy").toString());
            parsed = false;
        }
        return parsed;
    }

    private void reorderSpinners() {
        String adjustedSpinners;
        // If the first month name begins with "1", the short numeric date format is used;
        // otherwise the medium date format is used.
        String shortMonth = getShortMonths()[0];
        java.text.DateFormat dateFormat = shortMonth.startsWith("1") ? android.text.format.DateFormat.getDateFormat(getContext()) : android.text.format.DateFormat.getMediumDateFormat(getContext());
        if (dateFormat instanceof SimpleDateFormat) {
            adjustedSpinners = ((SimpleDateFormat) dateFormat).toPattern();
        } else {
            adjustedSpinners = new String(android.text.format.DateFormat.getDateFormatOrder(getContext()));
        }
        spinnersLayout.removeAllViews();
        boolean dayAdded = false;
        boolean monthAdded = false;
        boolean yearAdded = false;
        // Text between apostrophes is literal in date patterns, so letters inside it must not
        // place a spinner.
        boolean inQuotedText = false;
        for (int i = 0; i < adjustedSpinners.length(); i++) {
            char c = adjustedSpinners.charAt(i);
            if (c == '\'')
                inQuotedText = !inQuotedText;
            // Each spinner is added at the first d, M/L or y outside quotes, with its label right
            // after it. For example, "dd.MM.yyyy" gives day, day label, month, month label, year.
            if (!inQuotedText) {
                if (c == 'd' && !dayAdded) {
                    spinnersLayout.addView(daySpinner);
                    spinnersLayout.addView(dayLabel);
                    dayAdded = true;
                } else if ((c == 'M' || c == 'L') && !monthAdded) {
                    spinnersLayout.addView(monthSpinner);
                    spinnersLayout.addView(monthLabel);
                    monthAdded = true;
                } else if (c == 'y' && !yearAdded) {
                    spinnersLayout.addView(yearSpinner);
                    yearAdded = true;
                }
            }
        }
        // Any field the pattern lacked is appended afterwards in month, day, year order, without
        // its label.
        if (!monthAdded)
            spinnersLayout.addView(monthSpinner);
        if (!dayAdded)
            spinnersLayout.addView(daySpinner);
        if (!yearAdded) {
            spinnersLayout.addView(yearSpinner);
        }
    }

    /**
     * Moves currentCalendar with relative add calls rather than set, so Calendar handles
     * month-length clamping. Example: from 31 January 2024, updateDate(2024, 1, 31) adds one month
     * to reach 29 February, then adds min(31, 29) - 29 = 0 days.
     */
    public void updateDate(int year, int month, int day) {
        boolean sameYear = year == currentCalendar.get(Calendar.YEAR);
        boolean sameMonth = sameYear && month == currentCalendar.get(Calendar.MONTH);
        int monthDifference = sameYear ? getMonthDifference(month) : month - currentCalendar.get(Calendar.MONTH);
        currentCalendar.add(Calendar.YEAR, year - currentCalendar.get(Calendar.YEAR));
        currentCalendar.add(Calendar.MONTH, monthDifference);
        // Within the same month, getDayDifference applies its wrap rules; otherwise the requested
        // day is capped at the new month's length.
        int dayDifference = sameMonth ? getDayDifference(day) : Math.min(day, currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) - currentCalendar.get(Calendar.DAY_OF_MONTH);
        currentCalendar.add(Calendar.DAY_OF_MONTH, dayDifference);
        if (currentCalendar.before(minCalendar)) {
            currentCalendar.setTimeInMillis(minCalendar.getTimeInMillis());
        } else if (currentCalendar.after(maxCalendar)) {
            currentCalendar.setTimeInMillis(maxCalendar.getTimeInMillis());
        }
        yearSpinner.setValue(currentCalendar.get(Calendar.YEAR));
        monthSpinner.setValue(currentCalendar.get(Calendar.MONTH));
        // The day range is reset to the new month's length before setValue, so day 31 is not
        // clamped by an earlier 30-day maximum.
        daySpinner.setMinValue(1);
        daySpinner.setMaxValue(currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        daySpinner.setValue(currentCalendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray array) {
        // Restores only this view's own state, not each spinner's; onRestoreInstanceState rebuilds
        // the spinners from the saved date.
        dispatchThawSelfOnly(array);
    }

    /**
     * The listener is cleared while the starting date is applied, so the new listener is not
     * called for that date.
     */
    public void init(int year, int month, int day, OnDateChangedListener onDateChangedListener) {
        listener = null;
        setDate(year, month, day);
        listener = onDateChangedListener;
    }

    public int getDayOfMonth() {
        return daySpinner.getValue();
    }

    public int getMonth() {
        return monthSpinner.getValue();
    }

    public boolean getSpinnersShown() {
        // isShown also requires every ancestor to be visible, so this can be false while the
        // spinners layout itself is VISIBLE.
        return spinnersLayout.isShown();
    }

    public int getYear() {
        return yearSpinner.getValue();
    }

    @Override
    public boolean isEnabled() {
        return isEnabledFlag;
    }

    public void setDate(int year, int month, int day) {
        updateDate(year, month, day);
        notifyDateChanged();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The restored date goes through updateDate, so it is re-clamped to the current bounds
        // before the listener is notified.
        SavedState svState = (SavedState) state;
        super.onRestoreInstanceState(svState.getSuperState());
        updateDate(SavedState.getYear2(svState), SavedState.getMonth2(svState), SavedState.getDay(svState));
        notifyDateChanged();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), yearSpinner.getValue(), monthSpinner.getValue(), daySpinner.getValue());
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (isEnabledFlag == enabled) {
            return;
        } else {
            super.setEnabled(enabled);
            daySpinner.setEnabled(enabled);
            monthSpinner.setEnabled(enabled);
            yearSpinner.setEnabled(enabled);
            isEnabledFlag = enabled;
            return;
        }
    }

    /**
     * Only year and day of year are compared, so a new maximum on the same day with a different
     * time is ignored. On a real change, the year spinner range is rebuilt from both bounds and
     * the selection is re-clamped through updateDate.
     */
    public void setMaxDate(long maxDate) {
        tempCalendar.setTimeInMillis(maxDate);
        if (tempCalendar.get(Calendar.YEAR) != maxCalendar.get(Calendar.YEAR) || tempCalendar.get(Calendar.DAY_OF_YEAR) != maxCalendar.get(Calendar.DAY_OF_YEAR)) {
            maxCalendar.setTimeInMillis(maxDate);
            yearSpinner.setMinValue(minCalendar.get(Calendar.YEAR));
            yearSpinner.setMaxValue(maxCalendar.get(Calendar.YEAR));
            updateDate(yearSpinner.getValue(), monthSpinner.getValue(), daySpinner.getValue());
        }
    }

    public void setMinDate(long minDate) {
        tempCalendar.setTimeInMillis(minDate);
        if (tempCalendar.get(Calendar.YEAR) != minCalendar.get(Calendar.YEAR) || tempCalendar.get(Calendar.DAY_OF_YEAR) != minCalendar.get(Calendar.DAY_OF_YEAR)) {
            minCalendar.setTimeInMillis(minDate);
            yearSpinner.setMinValue(minCalendar.get(Calendar.YEAR));
            yearSpinner.setMaxValue(maxCalendar.get(Calendar.YEAR));
            updateDate(yearSpinner.getValue(), monthSpinner.getValue(), daySpinner.getValue());
        }
    }

    public void setSpinnersShown(boolean shown) {
        spinnersLayout.setVisibility(shown ? VISIBLE : GONE);
    }

}
