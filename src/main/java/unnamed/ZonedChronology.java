/*
 * Adapts a date-time field that works on local time so it can be used with UTC instants in one
 * zone. Instant-based reads such as get, text and maximum convert the input with convertUTCToLocal
 * and call the wrapped field. Setters and roundFloor also pass the local result, with the original
 * instant, through zone.a. When the duration unit is short, roundCeiling, roundHalfFloor and both
 * add methods skip that round trip and instead add, then subtract, the zone offset measured at the
 * input, which zoneOffsetMillis checks for overflow. Calls on bare values or LocalDateTime
 * partials go straight to the wrapped field.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTimeZone;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.IllegalInstantException;
import org.joda.time.LocalDateTime;

/**
 * Wraps a date-time field and applies a time zone to the instants it works on.
 */
public final class ZonedChronology extends BaseTimeField {
    public final JodaDateTimeField base;
    public final TimeDurationField durationField;
    /**
     * Selects the shortcut path: add the offset at the input instant, run the base operation, and
     * subtract that same offset.
     */
    public final boolean fixedSmallOffset;
    public final TimeDurationField leapDurationField;
    public final TimeDurationField rangeDurationField;
    public final DateTimeZone zone;

    /**
     * durationField may be null, which turns the shortcut off; leapDurationField and
     * rangeDurationField are only stored and returned.
     */
    public ZonedChronology(JodaDateTimeField jodaDateTimeField, DateTimeZone dateTimeZone, TimeDurationField durationField, TimeDurationField leapDurationField, TimeDurationField rangeDurationField) {
        super(jodaDateTimeField.getType());
        // An unsupported base field stops construction, so every instance wraps a supported one.
        if (!jodaDateTimeField.isSupported()) {
            EventFilterLambda.fail();
            throw null;
        }
        this.base = jodaDateTimeField;
        this.zone = dateTimeZone;
        this.durationField = durationField;
        // The offset can be added directly when the duration unit is shorter than 12 hours
        this.fixedSmallOffset = durationField != null && durationField.getUnitMillis() < 43200000;
        this.leapDurationField = leapDurationField;
        this.rangeDurationField = rangeDurationField;
    }

    @Override
    public final boolean isLenient() {
        return this.base.isLenient();
    }

    @Override
    public final long roundFloor(long j) {
        // Always goes through local time and back via zone.a with the original instant, even when
        // the shortcut is on.
        return this.zone.a(this.base.roundFloor(this.zone.convertUTCToLocal(j)), j);
    }

    @Override
    public final long roundCeiling(long j) {
        JodaDateTimeField jodaDateTimeField = this.base;
        if (this.fixedSmallOffset) {
            // Example with a one-hour offset: j 0 becomes 3600000, the base rounds that local
            // value, and 3600000 is subtracted to return to UTC.
            long zoneOffsetMillis = zoneOffsetMillis(j);
            return jodaDateTimeField.roundCeiling(zoneOffsetMillis + j) - zoneOffsetMillis;
        }
        DateTimeZone dateTimeZone = this.zone;
        return dateTimeZone.a(jodaDateTimeField.roundCeiling(dateTimeZone.convertUTCToLocal(j)), j);
    }

    @Override
    public final long roundHalfFloor(long j) {
        JodaDateTimeField jodaDateTimeField = this.base;
        if (this.fixedSmallOffset) {
            long zoneOffsetMillis = zoneOffsetMillis(j);
            return jodaDateTimeField.roundHalfFloor(zoneOffsetMillis + j) - zoneOffsetMillis;
        }
        DateTimeZone dateTimeZone = this.zone;
        return dateTimeZone.a(jodaDateTimeField.roundHalfFloor(dateTimeZone.convertUTCToLocal(j)), j);
    }

    @Override
    public final long set(int i, long j) {
        long local = this.base.set(i, this.zone.convertUTCToLocal(j));
        DateTimeZone dateTimeZone = this.zone;
        long result = dateTimeZone.a(local, j);
        // The round trip can change the value when the requested local time does not exist in the
        // zone; then the local instant and zone id are reported inside an
        // IllegalFieldValueException.
        if (get(result) == i) {
            return result;
        }
        IllegalInstantException illegalInstantException = new IllegalInstantException(local, dateTimeZone.getID());
        IllegalFieldValueException illegalFieldValueException = new IllegalFieldValueException(this.base.getType(), Integer.valueOf(i), illegalInstantException.getMessage());
        illegalFieldValueException.initCause(illegalInstantException);
        throw illegalFieldValueException;
    }

    @Override
    public final long set(long j, String str, Locale locale) {
        DateTimeZone dateTimeZone = this.zone;
        return dateTimeZone.a(this.base.set(dateTimeZone.convertUTCToLocal(j), str, locale), j);
    }

    /**
     * A sum can overflow only when j and the offset share a sign and the sum's sign differs from
     * j. Example: j near Long.MAX_VALUE with a positive offset wraps negative, so MathChecks.fail
     * is called.
     */
    public final int zoneOffsetMillis(long j) {
        int k = this.zone.getOffset(j);
        long j2 = k;
        if (((j + j2) ^ j) >= 0 || (j ^ j2) < 0) {
            return k;
        }
        MathChecks.fail("Adding time zone offset caused overflow");
        return 0;
    }

    @Override
    public final long addAmount(int i, long j) {
        JodaDateTimeField jodaDateTimeField = this.base;
        if (this.fixedSmallOffset) {
            // The offset measured at j is reused for the result, even where the zone's offset
            // differs at the result instant.
            long zoneOffsetMillis = zoneOffsetMillis(j);
            return jodaDateTimeField.addAmount(i, zoneOffsetMillis + j) - zoneOffsetMillis;
        }
        DateTimeZone dateTimeZone = this.zone;
        return dateTimeZone.a(jodaDateTimeField.addAmount(i, dateTimeZone.convertUTCToLocal(j)), j);
    }

    @Override
    public final long addDuration(long j, long j2) {
        JodaDateTimeField jodaDateTimeField = this.base;
        if (this.fixedSmallOffset) {
            long zoneOffsetMillis = zoneOffsetMillis(j);
            return jodaDateTimeField.addDuration(j + zoneOffsetMillis, j2) - zoneOffsetMillis;
        }
        DateTimeZone dateTimeZone = this.zone;
        return dateTimeZone.a(jodaDateTimeField.addDuration(dateTimeZone.convertUTCToLocal(j), j2), j);
    }

    @Override
    public final int get(long j) {
        // Reads the field from local time, which is also what set checks its result against.
        return this.base.get(this.zone.convertUTCToLocal(j));
    }

    @Override
    public final String getAsShortText(int i, Locale locale) {
        // No instant is involved, so the value is formatted without the zone.
        return this.base.getAsShortText(i, locale);
    }

    @Override
    public final String getAsShortText(long j, Locale locale) {
        return this.base.getAsShortText(this.zone.convertUTCToLocal(j), locale);
    }

    /**
     * Compares base, zone, duration and leap duration fields; rangeDurationField is not compared,
     * and fixedSmallOffset follows from durationField.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ZonedChronology) {
            ZonedChronology zonedChronology = (ZonedChronology) obj;
            if (this.base.equals(zonedChronology.base) && this.zone.equals(zonedChronology.zone) && Objects.equals(this.durationField, zonedChronology.durationField) && Objects.equals(this.leapDurationField, zonedChronology.leapDurationField)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getAsText(int i, Locale locale) {
        return this.base.getAsText(i, locale);
    }

    @Override
    public final String getAsText(long j, Locale locale) {
        return this.base.getAsText(this.zone.convertUTCToLocal(j), locale);
    }

    @Override
    public final int hashCode() {
        // Uses only zone and base, which equals requires to match, so equal objects hash alike.
        return this.zone.hashCode() ^ this.base.hashCode();
    }

    @Override
    public final int getDifference(long j, long j2) {
        // Both instants are shifted into local time before the base compares them: j2 by its own
        // offset, and j by j2's offset on the shortcut path or by its own otherwise. Example with
        // a fixed offset of 3600000: j 7200000 and j2 0 become 10800000 and 3600000.
        int zoneOffsetMillis = zoneOffsetMillis(j2);
        return this.base.getDifference(j + (this.fixedSmallOffset ? zoneOffsetMillis : zoneOffsetMillis(j)), j2 + zoneOffsetMillis);
    }

    @Override
    public final long getDifferenceAsLong(long j, long j2) {
        int zoneOffsetMillis = zoneOffsetMillis(j2);
        return this.base.getDifferenceAsLong(j + (this.fixedSmallOffset ? zoneOffsetMillis : zoneOffsetMillis(j)), j2 + zoneOffsetMillis);
    }

    @Override
    public final TimeDurationField getDurationField() {
        return this.durationField;
    }

    @Override
    public final TimeDurationField getRangeDurationField() {
        return this.rangeDurationField;
    }

    @Override
    public final int getMaximumTextLength(Locale locale) {
        return this.base.getMaximumTextLength(locale);
    }

    @Override
    public final int getMaximumShortTextLength() {
        return this.base.getMaximumShortTextLength();
    }

    @Override
    public final int getMaximumValue(long j) {
        return this.base.getMaximumValue(this.zone.convertUTCToLocal(j));
    }

    @Override
    public final int getMaximumValue(LocalDateTime localDateTime) {
        // LocalDateTime carries no zone, so partial-based bounds go straight to the base.
        return this.base.getMaximumValue(localDateTime);
    }

    @Override
    public final int getMaximumValue(LocalDateTime localDateTime, int[] values) {
        return this.base.getMaximumValue(localDateTime, values);
    }

    @Override
    public final int getMinimumValue() {
        return this.base.getMinimumValue();
    }

    @Override
    public final int getMinimumValue(LocalDateTime localDateTime) {
        return this.base.getMinimumValue(localDateTime);
    }

    @Override
    public final int getMinimumValue(LocalDateTime localDateTime, int[] values) {
        return this.base.getMinimumValue(localDateTime, values);
    }

    @Override
    public final TimeDurationField getLeapDurationField() {
        return this.leapDurationField;
    }

    @Override
    public final boolean isLeap(long j) {
        // Leap status is judged on local time, so near midnight the result follows the local date
        // rather than the UTC one.
        return this.base.isLeap(this.zone.convertUTCToLocal(j));
    }
}
