/*
 * Converts a date-time string to epoch milliseconds in the default time zone. A local time that
 * falls in a daylight-saving gap is first moved to noon of the same day.
 */
package com.fenvetix.stagemapper.stageutil;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class StageMapperUtil {

    public static long getValidDateTime(String stringDate){
        DateTimeZone zone = DateTimeZone.getDefault();
        LocalDateTime localDateTime = new LocalDateTime(stringDate, zone);
        LocalDateTime resultTime = zone.isLocalDateTimeGap(localDateTime) ? localDateTime.withHourOfDay(12) : localDateTime;
        return resultTime.toDateTime(zone).getMillis();
    }
}
