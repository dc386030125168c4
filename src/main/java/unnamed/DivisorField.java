/*
 * Exposes the remainder of a wrapped date-time field's value, modulo divisor, as a field of its
 * own with range 0 to divisor-1; with divisor 100, a wrapped value of 1987 reads as 87. Rounding
 * and remainder pass straight to the wrapped field, while get and set use floor division so
 * negative wrapped values also land in range. The DividedField constructors copy the divisor,
 * wrapped field and range field from that spec instead of fixing them.
 */
package unnamed;

import org.joda.time.DateTimeFieldType;

public final class DivisorField extends DecoratedField {
    public final int divisor;
    public final TimeDurationField durationField;
    public final TimeDurationField rangeField;

    /**
     * Fixes the divisor at 100 and takes the duration field from the wrapped field; only the range
     * field comes from the caller.
     */
    public DivisorField(JodaDateTimeField field, TimeDurationField range) {
        super(field, DateTimeFieldType.i);
        this.rangeField = range;
        this.durationField = field.getDurationField();
        this.divisor = 100;
    }

    @Override
    public final long roundFloor(long instant) {
        return this.wrappedField.roundFloor(instant);
    }

    @Override
    public final long roundCeiling(long instant) {
        return this.wrappedField.roundCeiling(instant);
    }

    @Override
    public final long roundHalfFloor(long instant) {
        return this.wrappedField.roundHalfFloor(instant);
    }

    @Override
    public final long roundHalfCeiling(long instant) {
        return this.wrappedField.roundHalfCeiling(instant);
    }

    @Override
    public final long roundHalfEven(long instant) {
        return this.wrappedField.roundHalfEven(instant);
    }

    @Override
    public final long remainder(long instant) {
        return this.wrappedField.remainder(instant);
    }

    @Override
    public final long set(int value, long instant) {
        int i = this.divisor;
        // Rejects values outside 0 to divisor-1 before the wrapped field is read or changed.
        AppHelpers3.checkFieldRange(this, value, 0, i - 1);
        JodaDateTimeField jodaDateTimeField = this.wrappedField;
        int value2 = jodaDateTimeField.get(instant);
        // Keeps the floor quotient and swaps in the new remainder: for 1987 and value 5 the result
        // is 19*100+5 = 1905; for -1 the quotient is ((0)/100)-1 = -1, giving -100+value.
        return jodaDateTimeField.set((value2 >= 0 ? value2 / i : ((value2 + 1) / i) - 1) * i + value, instant);
    }

    @Override
    public final int get(long instant) {
        int value = this.wrappedField.get(instant);
        int i = this.divisor;
        // Floor modulo keeps negatives in range: -1 gives 99+(0%100) = 99, and -101 gives
        // 99+(-100%100) = 99, matching -101 = -2*100+99.
        return value >= 0 ? value % i : (i - 1) + ((value + 1) % i);
    }

    @Override
    public final TimeDurationField getDurationField() {
        return this.durationField;
    }

    @Override
    public final int getMaximumValue() {
        return this.divisor - 1;
    }

    @Override
    public final int getMinimumValue() {
        return 0;
    }

    @Override
    public final TimeDurationField getRangeDurationField() {
        return this.rangeField;
    }

    public DivisorField(DividedField spec, TimeDurationField durationField, DateTimeFieldType fieldType) {
        super(spec.wrappedField, fieldType);
        this.divisor = spec.divisor;
        this.durationField = durationField;
        this.rangeField = spec.rangeField;
    }

    public DivisorField(DividedField spec) {
        this(spec, spec.wrappedField.getDurationField(), spec.fieldType);
    }
}
