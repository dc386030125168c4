/*
 * Abstract calendar-system contract in the Joda-Time style. An implementation supplies its
 * date-time fields, such as year, monthOfYear and hourOfDay, its duration fields, such as years,
 * days and millis, and its time zone. getDateTimeMillis turns field values into a millisecond
 * instant, set is declared to take a partial and an instant, and withUTC and withZone are declared
 * to return a Chronology for UTC or for a given zone.
 */
package unnamed;

import org.joda.time.DateTimeZone;

public abstract class Chronology {
    public Chronology() {
    }

    public abstract JodaDateTimeField secondOfDay();

    public abstract JodaDateTimeField secondOfMinute();

    public abstract JodaDurationField seconds();

    /**
     * Takes a JodaPartial and a millisecond instant and returns a long instant, with the partial's
     * fields applied to the given instant.
     */
    public abstract long set(JodaPartial partial, long instant);

    public abstract JodaDateTimeField weekOfWeekyear();

    public abstract JodaDurationField weeks();

    public abstract JodaDateTimeField weekyear();

    public abstract JodaDateTimeField weekyearOfCentury();

    public abstract JodaDurationField weekyears();

    public abstract Chronology withUTC();

    public abstract Chronology withZone(DateTimeZone dateTimeZone);

    public abstract JodaDateTimeField year();

    public abstract JodaDateTimeField yearOfCentury();

    public abstract JodaDateTimeField yearOfEra();

    public abstract JodaDurationField years();

    public abstract JodaDurationField centuries();

    public abstract JodaDateTimeField centuryOfEra();

    public abstract JodaDateTimeField clockhourOfDay();

    public abstract JodaDateTimeField clockhourOfHalfday();

    public abstract JodaDateTimeField dayOfMonth();

    public abstract JodaDateTimeField dayOfWeek();

    public abstract JodaDateTimeField dayOfYear();

    public abstract JodaDurationField days();

    public abstract JodaDateTimeField era();

    public abstract JodaDurationField eras();

    /**
     * This overload takes the time of day as one millisOfDay value, not as separate hour, minute,
     * second and millis arguments.
     */
    public abstract long getDateTimeMillis(int year, int month, int day, int millisOfDay);

    public abstract long getDateTimeMillis(int year, int month, int day, int hour, int minute, int second, int millis);

    public abstract DateTimeZone getZone();

    public abstract JodaDateTimeField halfdayOfDay();

    public abstract JodaDurationField halfdays();

    public abstract JodaDateTimeField hourOfDay();

    public abstract JodaDateTimeField hourOfHalfday();

    public abstract JodaDurationField hours();

    public abstract JodaDurationField millis();

    public abstract JodaDateTimeField millisOfDay();

    @Override
    public abstract String toString();

    public abstract JodaDateTimeField millisOfSecond();

    public abstract JodaDateTimeField minuteOfDay();

    public abstract JodaDateTimeField minuteOfHour();

    public abstract JodaDurationField minutes();

    public abstract JodaDateTimeField monthOfYear();

    public abstract JodaDurationField months();

    /**
     * The int argument is ignored, so this constructor acts the same as the no-argument one.
     */
    public Chronology(int variant) {
    }
}
