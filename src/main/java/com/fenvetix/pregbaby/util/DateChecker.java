/*
 * Checks calendar dates for expiry, same-day match and ad pacing. String inputs are parsed as
 * "yyyy-MM-dd", and a failed parse is logged to Crashlytics and reported as false. The two
 * interval checks take a pair of Dates and compare their difference with a threshold.
 */
package com.fenvetix.pregbaby.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateChecker {

    /** This returns true if a date is not expired **/
    public static boolean isDateNotExpired(String date){

        boolean isValidDate = false;
        Date expiryDate;

        try {
            // Uses the default locale, unlike the Locale.US storage parsing elsewhere.
            SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            expiryDate = DATE_FORMAT.parse(date);

            // The date parses to local midnight, so "2024-03-05" counts as not expired only until
            // midnight starting that day; on the day itself it returns false.
            if (expiryDate != null && expiryDate.compareTo(new Date()) > 0)
                isValidDate = true;
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
        }

        return isValidDate;
    }

    public static boolean isToday(String date) {
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date dateObj = df.parse(date);
            // Re-formatting both values with the same pattern drops time of day, so any two
            // moments on the same local calendar day match.
            String dateText = df.format(dateObj);
            String cDate = df.format(new Date());//Format current date-time
            return dateText.equals(cDate);
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
            return false;
        }
    }

    public static boolean isDateAtLeastTwoDaysAgo(final Date currentDate, final Date lastAd, final TimeUnit timeUnit) {
        // convert truncates, so with DAYS 47 hours gives 1 and false while 48 gives true; the
        // threshold of 2 is in whatever unit the caller passes.
        return timeUnit.convert(currentDate.getTime() - lastAd.getTime(), TimeUnit.MILLISECONDS) >= 2;
    }

    public static boolean checkInterstitialElapseHours(final Date currentDate, final Date lastDate, final int INTERSTITIAL_AD_INTERVAL_HOURS) {
        long interval = 60 * 60 * 1000L; // 60 min * 60s * 1k ms
        // Both times are floored to whole hours since the epoch, so crossing an hour boundary
        // counts: 10:59 to 11:01 gives a difference of 1.
        final long dateCurrentInHours = currentDate.getTime() / interval;
        final long dateLastInHours = lastDate.getTime() / interval;
        final int diff = (int) (dateCurrentInHours - dateLastInHours);
        return diff >= INTERSTITIAL_AD_INTERVAL_HOURS;
    }
}
