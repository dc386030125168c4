package com.fenvetix.pregbaby.util.migration;

import org.joda.time.DateTime;
import org.joda.time.IllegalInstantException;

/**
 * Date helpers of the migrated (older) member model.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * The same day at the given time of day. Where that local time does not exist on the day (a
     * daylight-saving gap, e.g. midnight in some zones), it counts from the day's first instant
     * instead of throwing.
     */
    public static DateTime safeWithMillisOfDay(DateTime dateTime, int millisOfDay) {
        try {
            return dateTime.withMillisOfDay(millisOfDay);
        } catch (IllegalInstantException e) {
            return dateTime.withTimeAtStartOfDay().plusMillis(millisOfDay);
        }
    }
}
