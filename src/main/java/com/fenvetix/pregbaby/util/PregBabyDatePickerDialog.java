package com.fenvetix.pregbaby.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import java.util.Calendar;

public class PregBabyDatePickerDialog extends DatePickerDialog {
    public PregBabyDatePickerDialog(@NonNull Context context, @Nullable OnDateSetListener listener, int year,
                                    int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
    }

    public PregBabyDatePickerDialog(@NonNull Context context, @StyleRes int themeResId, @Nullable OnDateSetListener listener,
                                    int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId, listener, year, monthOfYear, dayOfMonth);
    }

    /**
     * Sets the max date of the picker. On Android 5.0 and 5.1 the max date is moved one day later.
     *
     * @param maxDate max date to disallow user to select any date chronologically after
     */
    public void setMaxDate(Calendar maxDate) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion == Build.VERSION_CODES.LOLLIPOP || sdkVersion == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Calendar.add rolls over month and year, e.g. 31 January becomes 1 February.
            maxDate.add(Calendar.DAY_OF_MONTH, 1);
        }
        getDatePicker().setMaxDate(maxDate.getTimeInMillis());
    }
}
