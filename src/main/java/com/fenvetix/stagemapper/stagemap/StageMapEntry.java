/*
 * Immutable stage of a stage map, identified by a name and by an age given as years, months and
 * weeks past a birth or due date. Entries sort by age alone (year, then month, then week), while
 * equality and hashing use name plus age, so id, dbName and v1Id affect neither. The two date
 * methods convert between that age and an absolute time in milliseconds.
 */
package com.fenvetix.stagemapper.stagemap;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.builder.CompareToBuilder;
import org.joda.time.DateTime;

public final class StageMapEntry implements Comparable<StageMapEntry> {

    private final String dbName;
    private final long id;
    private final int month;
    private final String name;
    private final int week;
    /**
     * Boxed second id, equal to id unless the seven-argument constructor is given a different
     * value.
     */
    private final Long v1Id;

    private final int year;

    public StageMapEntry(final long id, final String name,
            final int week, final int month, final int year,
            final String dbName, long v1Id) {
        // Name is required because equals and hashCode dereference it; dbName may be null.
        if (name == null) {
            throw new IllegalArgumentException();
        }
        this.id = id;
        this.name = name;
        this.week = week;
        this.month = month;
        this.year = year;
        this.dbName = dbName;
        this.v1Id = v1Id;
    }

    public StageMapEntry(final long id, final String name, final int week,
            final int month, final int year, final String dbName) {
        // With no separate value given, the entry's own id is reused as v1Id.
        this(id, name, week, month, year, dbName, id);
    }

    @Override
    public boolean equals(final Object o) {
        boolean returnVal = true;

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final StageMapEntry that = (StageMapEntry) o;

        if (this.month != that.month || this.week != that.week
                || this.year != that.year || !this.name.equals(that.name)) {
            returnVal = false;
        }

        return returnVal;
    }

    /**
     * Calculates the milliseconds for the stage entry's actual birthdate.
     * 
     * @param dueDate
     * @return long birth date in millis.
     */
    public long getBirthDate(final long dueDate) {
        final Calendar c = Calendar.getInstance();
        c.setTime(new Date(dueDate));
        // Clears the time of day in the default time zone, so the offsets below start from
        // midnight of the due date's day.
        Calendar calendarNoTime = StageMapperHelper.getCalendarNoTime(c);
        // Offsets are subtracted weeks first, then months, then years; for week 2, month 1, year 0
        // the result is midnight 14 days and then one calendar month before the due date.
        calendarNoTime.add(Calendar.WEEK_OF_YEAR, getWeek() * -1);
        calendarNoTime.add(Calendar.MONTH, getMonth() * -1);
        calendarNoTime.add(Calendar.YEAR, getYear() * -1);

        return calendarNoTime.getTime().getTime();
    }

    public String getDbName() {
        return dbName;
    }

    public Long getId() {
        return this.id;
    }

    public int getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }



    /**
     * @return the start date in millis for this stage.
     */
    public long getStageStartDate(long currentStageBirthDate) {
        // Adds the offsets in the opposite order to getBirthDate: years, then months, then weeks,
        // in Joda-Time's default zone.
        DateTime ageAtStartOfStage = new DateTime(currentStageBirthDate).plusYears(getYear()).plusMonths(getMonth()).plusWeeks(getWeek());

        return ageAtStartOfStage.getMillis();
    }

    public Long getV1Id() {
        return v1Id;
    }

    public int getWeek() {
        return week;
    }

    public int getYear() {
        return year;
    }

    @Override
    public int hashCode() {
        int result = this.name.hashCode();
        result = 31 * result + this.week;
        result = 31 * result + this.month;
        result = 31 * result + this.year;
        return result;
    }

    @Override
    public String toString() {
        return getId().toString() + ":" + this.name + " " + this.week + "-"
                + this.month + "-" + this.year;
    }

    @Override
    public int compareTo(StageMapEntry o) {

        // Only age is compared, so a search key with an empty name matches any entry of the same
        // age.
        return new CompareToBuilder()
                .append(getYear(), o.getYear())
                .append(getMonth(), o.getMonth())
                .append(getWeek(), o.getWeek())
                .toComparison();
    }

}
