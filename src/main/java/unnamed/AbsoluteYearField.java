/*
 * Presents a delegate date-time field as a non-negative magnitude. get returns the absolute value
 * of the delegate's reading and the minimum is 0. set checks the new value against 0 through the
 * delegate's maximum, then writes it with the sign the current value already has. Arithmetic,
 * difference and rounding calls pass straight to the delegate, so only reading and setting see the
 * sign folding.
 */
package unnamed;

import org.joda.time.DateTimeFieldType;
import org.joda.time.chrono.GregorianChronology;

public final class AbsoluteYearField extends DelegatedField {
    public static final AbsoluteYearField INSTANCE = new AbsoluteYearField(GregorianChronology.B0.E, DateTimeFieldType.b);

    public AbsoluteYearField(JodaDateTimeField jodaDateTimeField, DateTimeFieldType dateTimeFieldType) {
        super(jodaDateTimeField, dateTimeFieldType);
    }

    @Override
    public final long set(int i, long j) {
        JodaDateTimeField jodaDateTimeField = this.delegate;
        FieldChecks.checkFieldRange(this, i, 0, jodaDateTimeField.getMaximumValue());
        // Keep the sign of the current value.
        if (jodaDateTimeField.get(j) < 0) {
            i = -i;
        }
        return jodaDateTimeField.set(i, j);
    }

    @Override
    public final long addAmount(int i, long j) {
        return this.delegate.addAmount(i, j);
    }

    @Override
    public final long addDuration(long j, long j2) {
        return this.delegate.addDuration(j, j2);
    }

    @Override
    public final int get(long j) {
        int i = this.delegate.get(j);
        // A delegate reading of -5 is reported as 5, which is why getMinimumValue can return 0.
        return i < 0 ? -i : i;
    }

    @Override
    public final int getDifference(long j, long j2) {
        return this.delegate.getDifference(j, j2);
    }

    @Override
    public final long getDifferenceAsLong(long j, long j2) {
        return this.delegate.getDifferenceAsLong(j, j2);
    }

    @Override
    public final int getMaximumValue() {
        return this.delegate.getMaximumValue();
    }

    @Override
    public final int getMinimumValue() {
        return 0;
    }

    @Override
    public final TimeDurationField getLeapDurationField() {
        return GregorianChronology.B0.l;
    }

    @Override
    public final long roundFloor(long j) {
        return this.delegate.roundFloor(j);
    }

    @Override
    public final long roundCeiling(long j) {
        return this.delegate.roundCeiling(j);
    }

    @Override
    public final long roundHalfFloor(long j) {
        return this.delegate.roundHalfFloor(j);
    }
}
