/*
 * Helpers for the analytics code: cleaning a tag string, reading the device locale, building a
 * Localytics Customer from a map, and turning a date-time string into midnight of its day.
 */
package com.fenvetix.analytics;

import android.content.Context;
import android.os.Build;

import com.localytics.androidx.Customer;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static final String ATTRIBUTE_NO_VALUE_SET = "No value set";

    public static String formatInternalTactic(String internalTactic) {
        // Runs of whitespace become one underscore, then every character except letters, digits,
        // underscore and hyphen is removed. For example, "Spring Sale! 20%" becomes
        // "Spring_Sale_20".
        String formatedInternalTactic = internalTactic.replaceAll("\\s+", "_");
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9_-]");
        Matcher matcher = pattern.matcher(formatedInternalTactic);
        return matcher.replaceAll("");
    }

    /**
     * Get the current app locale based on the phone's setting.
     *
     * @param c Context object
     * @return The locale.
     */
    public static Locale getCurrentLocale(Context c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return c.getResources().getConfiguration().getLocales().get(0);
        } else {
            return c.getResources().getConfiguration().locale;
        }
    }

    public static Customer getCustomerObject(Map<String, String> attributes) {
        // remove changes the caller's map, so "loginName" is gone from it after this call. A null
        // locale or member id is joined into the id as the text "null".
        String firstName = attributes.remove("loginName");
        String customerId = attributes.get("bcMemberId");
        String locale = attributes.get("locale");
        firstName = (firstName == null) ? ATTRIBUTE_NO_VALUE_SET : firstName;
        return new Customer.Builder()
                .setCustomerId(locale + "," + customerId)
                .setFirstName(firstName)
                .build();
    }

    public static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Make sure the date is at the start of the day, that is at midnight.
     */
    public static Date getDate(String timeStr) {
        // DATE_TIME_FORMAT is read at call time. If parsing fails, the helper returns a Calendar
        // still set to now, so this returns midnight of today rather than null.
        Calendar date = getYearMonthDayFromDateHelper(timeStr, DATE_TIME_FORMAT);
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);
        // Rebuilding from year, month and day drops the time, so a 15:09:26 time of day becomes
        // 00:00:00 of the same day.
        return new GregorianCalendar(year, month, day).getTime();
    }

    public static Calendar getYearMonthDayFromDateHelper(String dateStr, String sdf) {
        Calendar cal = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat(sdf);
        try {
            cal.setTime(dateFormat.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }
}
