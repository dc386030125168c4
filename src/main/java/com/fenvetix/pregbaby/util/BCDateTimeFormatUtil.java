/*
 * Converts between date strings and Date or Joda DateTime values, formats display times, and
 * derives ages from birth dates. Storage strings always use the fixed "yyyy-MM-dd" pattern with
 * Locale.US, while display strings take their pattern from string resources and their locale from
 * LocaleUtil.contentLocale. Most helpers catch a ParseException, log it to Crashlytics and fall
 * back to the input string, today's date, an empty string or false; parseStorageDate,
 * parseShortDate and getWeekNavigationDisplayDateNoYear throw instead. Age helpers divide
 * millisecond differences by fixed month and year lengths, and isAgedOut builds on getAgeInYears
 * and isPastDate. Every method builds its own formatter per call.
 */
package com.fenvetix.pregbaby.util;

import android.content.Context;
import android.content.res.Resources;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class BCDateTimeFormatUtil {

    // given date format supported by Member API
    public static final String MEMBER_API_CREATE_DATE_FORMAT = "yyyy-MM-dd hh:mm:ss";

    // date format for snow plow analytics tracker
    public static final String SNOW_PLOW_DATE_FORMAT_SHORT = "yyyy-MM-dd";



    /*
    ========================================
    parse dates
    ========================================
     */

    public static Date parseStorageDate(String dateString) throws ParseException {
        // Locale.US makes parsing ignore the device locale; the default lenient SimpleDateFormat
        // rolls out-of-range fields over, so "2024-13-01" becomes January 2025 rather than
        // failing.
        final SimpleDateFormat format = new SimpleDateFormat(STORAGE_DATE_FORMAT, Locale.US);
        return format.parse(dateString);
    }

    public static Date parseShortDate(String dateString, Context context) throws ParseException {
        // The pattern comes from a string resource, so the accepted input shape depends on the
        // app's resources; a mismatch throws ParseException to the caller.
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.display_date_format_short), LocaleUtil.contentLocale(context));
        return format.parse(dateString);
    }

    /**
     * Shared by the parse and format helpers, so a stored string round-trips through
     * parseStorageDate and getStorageDateString unchanged.
     */
    public static final String STORAGE_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Returns the input untouched if it already parses as storage format or if neither format
     * parses; only a string in the short display format is rewritten as "yyyy-MM-dd".
     */
    public static String convertDisplayFormatToStorageFormat(String dateString, Context context) {
        Date date;
        try {
            date = parseStorageDate(dateString);
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
            // Null is the signal for the second attempt below.
            date = null;
        }

        // not in storage format, try the short display format
        if (date == null) {
            try {
                date = parseShortDate(dateString, context);
            } catch (ParseException e) {
                FirebaseCrashlytics.getInstance().log(e.toString());
            }
            // Still null only when the display-format parse also threw, in which case the original
            // string falls through unchanged.
            if (date != null) {
                dateString = getStorageDateString(date);
            }
        }

        return dateString;
    }

    /*
    ========================================
    get String dates (only for display)
    ========================================
     */

    // Date formatters are not thread safe
    public static String getStorageDateString(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(STORAGE_DATE_FORMAT, Locale.US);

        return format.format(date);
    }

    public static String getShortDateString(DateTime dateTime, Context context) {
        // Joda's forPattern formatter uses the JVM default locale, unlike the Date overload below,
        // which uses the content locale.
        DateTimeFormatter formatterShort = DateTimeFormat.forPattern(context.getString(R.string.display_date_format_short));

        return formatterShort.print(dateTime);
    }

    public static String getShortDateString(Date date, Context context) {
        SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.display_date_format_short), LocaleUtil.contentLocale(context));
        return sdf.format(date);
    }

    public static String getShortDateStringNoYear(Date date, Context context) {
        SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.display_date_format_short_no_year), LocaleUtil.contentLocale(context));
        return sdf.format(date);
    }

    /*
    ========================================
    get String times (only for display)
    ========================================
     */

    public static String getTimeString(DateTime dateTime) {
        // "h:mm a" yields e.g. "3:07 PM", which becomes "3:07 pm"; the replacement only matches
        // the English markers, so other locales keep their own text.
        DateTimeFormatter formatterTime = DateTimeFormat.forPattern("h:mm a");
        return formatterTime.print(dateTime)
                .replaceAll("AM", "am")
                .replaceAll("PM", "pm");
    }

    public static String getTimeString24h(Date date) {
        // "H" is the 0–23 hour without a leading zero, e.g. "9:05" or "21:05".
        SimpleDateFormat sdf = new SimpleDateFormat("H:mm", Locale.getDefault());
        return sdf.format(date);
    }

    public static String getTimeString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.getDefault());
        return sdf.format(date).replaceAll("AM", "am")
                .replaceAll("PM", "pm");
    }


    /*
    ========================================
    get week number, weekday, etc. Helpers to parse dates simpler
    ========================================
     */

    public static String getTrackerDisplayDate(String dateText, Context context) {
        Date date;
        try {
            date = parseStorageDate(dateText);
        } catch (ParseException e) {
            // Falls back to the current date so a display string is always returned.
            date = Calendar.getInstance().getTime();
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
        }

        return getShortDateString(date, context);
    }

    /**
     * Unlike getTrackerDisplayDate, a bad string throws to the caller instead of defaulting to
     * today.
     */
    public static String getWeekNavigationDisplayDateNoYear(String dateText, Context context) throws ParseException {
        DateFormat formatter = new SimpleDateFormat(STORAGE_DATE_FORMAT, Locale.US);
        return BCDateTimeFormatUtil.getShortDateStringNoYear(formatter.parse(dateText), context);
    }

    /*
    ========================================
    format string then pass to snowplow
    ========================================
     */

    public static String getDateInSlowPlowFormat(Context context, String dateText, String dateFormatStorage, String dateFormatInput) {
        String date;
        try {
            DateFormat formatterBirth = new SimpleDateFormat(dateFormatStorage, Locale.US);
            Date dateBirth = formatterBirth.parse(dateText);
            SimpleDateFormat format = new SimpleDateFormat(dateFormatInput, LocaleUtil.contentLocale(context));
            date = format.format(dateBirth);
        } catch (Exception e) {
            date = "";
        }

        return date;
    }

    public static String getDateInSlowPlowFormat(Context context, String dateText, String dateFormatStorage) {
        // Pattern letter Z in SimpleDateFormat gives an RFC 822 offset however many letters are
        // used, e.g. "2024-03-05T00:00:00+0100".
        return getDateInSlowPlowFormat(context, dateText, dateFormatStorage, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
    }

    /*
    ========================== OLD ===================================
     */

    public static int getCurrentAgeMonth(Date birthDate) {
        // Keeps only the months beyond whole years, e.g. 14 elapsed months gives 2.
        return getMonthsElapsed(birthDate, new Date()) % 12;
    }

    public static int getMonthsElapsed(final Date startDate, final Date endDate) {
        // average month length in milliseconds (365 days / 12)
        final long oneMonthInMillis = 2628000000L;
        // 2,628,000,000 ms is about 30.4 days, so 90 days (7,776,000,000 ms) gives 2.96, truncated
        // to 2; integer division truncates toward zero, so an end up to a month before the start
        // also gives 0.
        return (int) ((endDate.getTime() - startDate.getTime()) / oneMonthInMillis);
    }

    public static double getExactMonthsBetween(final Date startDate, final Date endDate) {
        // Same month length as a double, so 45 days gives about 1.48 instead of 1.
        return ((endDate.getTime() - startDate.getTime()) / 2.628E09);
    }

    public static int getYearsElapsed(final Date startDate, final Date endDate) {
        // Uses 365-day years with no leap days, so from 2020-03-05 to 2024-03-04 (1,460 days) it
        // already returns 4.
        return (int) ((endDate.getTime() - startDate.getTime()) / (1000L * 60 * 60 * 24 * 365));
    }

    public static boolean isPastDate(final Date dateTime) {
        final Date today = new Date();
        // Strict comparison: a date equal to the current instant is neither past nor future.
        return today.after(dateTime);
    }

    public static boolean isFutureDate(final Date dateTime) {
        final Date today = new Date();
        return dateTime.after(today);
    }

    public static String getLocalizedAgeInMonths(Date birthDate, Date referenceDate, Context context) {
        Resources resources = context.getResources();
        int months = BCDateTimeFormatUtil.getMonthsElapsed(birthDate, referenceDate);
        // Zero covers the first ~30.4 days, and because of truncation also a reference up to a
        // month before birth.
        if (months == 0) { // newborn
            return context.getResources().getString(R.string.newborn);
        }
        if (months < 0) {
            return "--";
        }
        // Up to and including 24 months the age is shown in months; 25 months (about 761 days)
        // switches to years and gives 2.
        if (months <= 24) {
            return months + " " + resources.getQuantityString(R.plurals.month, months);
        } else {
            int years = BCDateTimeFormatUtil.getYearsElapsed(birthDate, referenceDate);
            return years + " " + resources.getQuantityString(R.plurals.year_old, years);
        }
    }


    /**
     * Gets age in whole years, counted in 365-day years up to today.
     *
     * @param dateOfBirth - Date of birth to calculate the age from
     * @return - Age in whole years, or an empty string if the date cannot be parsed
     */
    public static String getAgeInYears(String dateOfBirth) {
        int age = 0;
        Date dob;
        try {
            dob = parseStorageDate(dateOfBirth);
            // Today is round-tripped through the storage string so it sits at local midnight, the
            // same time of day as the parsed birth date.
            age = BCDateTimeFormatUtil.getYearsElapsed(dob, BCDateTimeFormatUtil.parseStorageDate(BCDateTimeFormatUtil.getStorageDateString(new Date())));
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
            return "";
        }

        return String.valueOf(age);
    }

    /**
     * Determines whether the given child is aged out. In a pregnancy-only app the child is aged out
     * once its birth date has passed; otherwise once it is at least one year old.
     *
     * @param child   the child to be checked
     * @param context the context to use
     * @return true of the child is considered to be aged out, false otherwise
     */
    public static boolean isAgedOut(ChildViewModel child, Context context) {
        boolean result = false;

        // A null child or missing birth date counts as not aged out.
        if (child != null && child.getBirthDate() != null) {
            if (context.getResources().getBoolean(R.bool.preg_phase_only)) {
                try {
                    // The birth date parses to local midnight, so the child counts as aged out
                    // from the very start of the birth day.
                    result = BCDateTimeFormatUtil.isPastDate(BCDateTimeFormatUtil.parseStorageDate(child.getBirthDate()));
                } catch (ParseException e) {
                    FirebaseCrashlytics.getInstance().log(e.toString());
                }

            } else {
                String age = BCDateTimeFormatUtil.getAgeInYears(child.getBirthDate());
                // An empty string means the birth date did not parse; any age of 1 or more counts
                // as aged out.
                result = !age.isEmpty() && Integer.parseInt(age) > 0;
            }
        }
        return result;
    }

    public static long getEpochTimeInMillis() {
        // Wall-clock milliseconds since the epoch; it can jump if the device clock changes.
        return System.currentTimeMillis();

    }
}
