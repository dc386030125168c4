/*
 * Formats and parses dates for storage and display. Storage uses the fixed "yyyy-MM-dd" pattern in
 * Locale.US. Display patterns come from string resources and use the default locale. Overloads
 * take either java.util.Date or Joda DateTime. A new SimpleDateFormat is built on each call, so no
 * formatter instance is shared between threads.
 */
package com.fenvetix.pregbaby.util;

import android.content.Context;

import com.fenvetix.pregbaby.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PregBabyDateTimeFormatUtil {

    /**
     * Pinned to Locale.US in getStorageDateFormat so stored strings parse the same way whatever
     * the device locale.
     */
    public static final String STORAGE_DATE_FORMAT = "yyyy-MM-dd";
    private static final String TIME_FORMAT ="h:mm a";

    public static String getStorageDateString(Date date) {
        return getStorageDateFormat().format(date);
    }

    public static Date parseStorageDate(String date) throws ParseException {
        return getStorageDateFormat().parse(date);
    }

    private static SimpleDateFormat getStorageDateFormat() {
        return new SimpleDateFormat(STORAGE_DATE_FORMAT, Locale.US);
    }

    public static String getShortDateString(DateTime date, Context context) {
        return DateTimeFormat.forPattern(context.getString(R.string.display_date_format_short)).print(date);
    }

    public static String getShortDateString(Date date, Context context) {
        return getShortDateFormat(context).format(date);
    }

    public static Date parseShortDate(String date, Context context) throws ParseException {
        return getShortDateFormat(context).parse(date);
    }

    /**
     * No locale is passed, so the device default locale decides month names and digits.
     */
    private static SimpleDateFormat getShortDateFormat(Context context) {
        return new SimpleDateFormat(context.getString(R.string.display_date_format_short));
    }

    /**
     * Converts a storage string to the long display format; if parsing throws, the input comes
     * back unchanged, so "not a date" returns "not a date".
     */
    public static String getLongDateString(String date, Context context) {
        String dateString = date;
        try {
            Date d = parseStorageDate(date);
            dateString = getLongDateFormat(context).format(d);
        } catch (ParseException e) { /* If date cant be parsed, just return what was passed */ }

        return dateString;
    }

    public static String getLongDateString(Date date, Context context) {
        return getLongDateFormat(context).format(date);
    }

    private static SimpleDateFormat getLongDateFormat(Context context) {
        return new SimpleDateFormat(context.getString(R.string.date_format));
    }

    /**
     * The Joda formatter uses the default locale, for example printing "3:05 PM", which the
     * replacement turns into "3:05 pm".
     */
    public static String getTimeString(DateTime date) {
        DateTimeFormatter formatted = DateTimeFormat.forPattern(TIME_FORMAT);
        String formattedTime = formatted.print(date);
        // Only the literal "AM" and "PM" markers are lowercased; a locale that prints other
        // markers is left as printed.
        formattedTime = formattedTime.replaceAll("AM", "am").replaceAll("PM", "pm");
        return formattedTime;
    }

    public static String getTimeString(Date date) {
        SimpleDateFormat formatted = getTimeFormat();
        String formattedTime = formatted.format(date);
        formattedTime = formattedTime.replaceAll("AM", "am").replaceAll("PM", "pm");
        return formattedTime;
    }

    /**
     * Passes Locale.getDefault() explicitly, matching the locale the Joda overload uses by
     * default.
     */
    private static SimpleDateFormat getTimeFormat() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
    }
}
