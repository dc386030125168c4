/*
 * Builds Calendar and Joda values for children's birth dates and pregnancy dates. birthDates and
 * childIdAndBirthDates read the member's children in list order and return an empty array for a
 * null or preconception member, but null when the children list is null or empty.
 * convertMenstrualDateToDueDate and getEndOfDay change and return the Calendar passed in, so
 * callers that need the original must pass a copy.
 */
package com.fenvetix.pregbaby.util;

import android.content.Context;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class DateUtil {

    /**
     * On parse failure the calendar stays at the current moment, so a bad birth date becomes
     * today.
     */
    private static Calendar parseCalendar(String dateString, String format) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
            e.printStackTrace();
        }
        if (date != null) {
            cal.setTime(date);
        }
        return cal;
    }

    public static Date[] birthDates(MemberViewModel member) {
        // Remains null only when the member has no children; see the empty-array branch below.
        Date[] birthDates = null;

        if (member != null && !member.isPreconceptionMode()) {
            List<ChildViewModel> children = member.getChildren();

            if (children != null && children.size() > 0) {
                Integer year, month, day;
                Calendar cal;
                birthDates = new Date[children.size()];

                for (int i = 0; i < children.size(); i++) {
                    cal = parseCalendar(children.get(i).getBirthDate(), "yyyy-MM-dd");
                    year = cal.get(Calendar.YEAR);
                    month = cal.get(Calendar.MONTH);
                    day = cal.get(Calendar.DAY_OF_MONTH);
                    // Rebuilding from year, month and day resets the time to midnight, which also
                    // clears the current time left by a failed parse.
                    birthDates[i] = new GregorianCalendar(year, month, day).getTime();
                }
            }

        } else {
            birthDates = new Date[0];
        }
        return birthDates;
    }

    public static String[] childIdAndBirthDates(MemberViewModel member) {
        String[] childIdAndBirthDates = null;
        if (member != null && !member.isPreconceptionMode()) {
            List<ChildViewModel> children = member.getChildren();
            if (children != null && children.size() > 0) {
                childIdAndBirthDates = new String[children.size()];
                for (int i = 0; i < children.size(); i++) {
                    // Each entry reads "id:birthDate", e.g. "42:2024-03-05".
                    childIdAndBirthDates[i] = children.get(i).getId() + ":" + children.get(i).getBirthDate();
                }
            }
        } else {
            childIdAndBirthDates = new String[0];
        }
        return childIdAndBirthDates;
    }

    public static Calendar convertMenstrualDateToDueDate(Context context, Calendar menstrualCalendar) {
        // the first day of the LMP (day 0) + 280 days
        // gives the calculable duration of a pregnancy, the 40 weeks
        menstrualCalendar.add(Calendar.DAY_OF_YEAR, 280);

        //adjustments for other countries like France
        if (context.getResources().getBoolean(R.bool.french_birth)) {
            // Moves the due date a further week, so the example becomes 2024-10-14.
            menstrualCalendar.add(Calendar.DAY_OF_YEAR, 7);
        }

        return menstrualCalendar;
    }

    public static Calendar getStartOfDayToday() {
        // Midnight of today in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Calendar getEndOfDay(Calendar calendar) {
        // Sets the last millisecond of the given calendar's day in place.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }

    public static DateTime getValidDateTime(String dateString) {
        DateTimeZone zone = DateTimeZone.getDefault();
        // Reads the string as a wall-clock time in the default zone.
        LocalDateTime applicationLocal = new LocalDateTime(dateString, zone);
        // A wall time skipped by a daylight-saving change cannot become a DateTime, so it is moved
        // to 12:00 that day before conversion.
        if (zone.isLocalDateTimeGap(applicationLocal)) {
            // set time to midday to work with all timezones
            applicationLocal = applicationLocal.withHourOfDay(12);
        }
        return applicationLocal.toDateTime();
    }
}
