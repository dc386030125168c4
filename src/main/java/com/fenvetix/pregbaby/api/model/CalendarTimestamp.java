/*
 * Plain data holder for a calendar record, which Datastore stores and reads as JSON under
 * calendar_timestamp, with its weekly content locations per stage.
 */
package com.fenvetix.pregbaby.api.model;

import java.util.ArrayList;

public class CalendarTimestamp {

    public static class WeeklyContentLocations {
        public String location;
        public String stageName;
    }

    public long timestamp;
    public String location;
    public String checksum;
    public ArrayList<WeeklyContentLocations> weeklyContentLocations = new ArrayList<>();
    public long lastTimeFetchedMillis;
}
