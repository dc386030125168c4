/*
 * Abstract contract for one date-time field in Joda-Time terms. It covers reading the field from a
 * millisecond instant, adding to it, computing differences, rounding, and rendering or parsing its
 * text for a locale. Almost every operation is left to subclasses. Only two methods have bodies,
 * and each forwards to an abstract overload, so subclasses set their behavior through those
 * overloads.
 */
package unnamed;

import java.util.Locale;

import org.joda.time.DateTimeFieldType;
import org.joda.time.DurationField;
import org.joda.time.LocalDateTime;
import org.joda.time.ReadablePartial;

public abstract class JodaDateTimeField {
   public JodaDateTimeField() {
      super();
   }

   /**
    * The variant argument is ignored, so this constructor behaves like the no-argument one.
    */
   public JodaDateTimeField(final int variant) {
      super();
   }

   public abstract long add(final int value, final long instant);

   public abstract long addAmount(final int amount, final long instant);

   public abstract long addDuration(final long instant, final long duration);

   /**
    * Forwards to add with the arguments reordered to add's (value, instant) order. For example,
    * addWrappedValue(t, 5) returns whatever add(5, t) returns in the subclass.
    */
   public long addWrappedValue(final long instant, final int value) {
      return this.add(value, instant);
   }

   public abstract int get(final long instant);

   public abstract String getAsShortText(final int value, final Locale locale);

   public abstract String getAsShortText(final long instant, final Locale locale);

   public abstract String getAsShortText(final ReadablePartial partial, final Locale locale);

   public abstract String getAsText(final int value, final Locale locale);

   public abstract String getAsText(final long instant, final Locale locale);

   public abstract String getAsText(final ReadablePartial partial, final Locale locale);

   public abstract int getDifference(final long minuendInstant, final long subtrahendInstant);

   public abstract long getDifferenceAsLong(final long minuendInstant, final long subtrahendInstant);

   public abstract DurationField getDurationField();

   public abstract DurationField getLeapDurationField();

   public abstract int getMaximumTextLength(final Locale locale);

   public abstract int getMaximumValue();

   /**
    * The value argument is ignored: the result depends only on the instant, through the
    * one-argument overload.
    */
   public int getMaximumValue(final long instant, final int value) {
      return this.getMaximumValue(instant);
   }

   public abstract int getMaximumValue(final long instant);

   public abstract int getMaximumValue(final LocalDateTime dateTime);

   public abstract int getMaximumValue(final LocalDateTime dateTime, final int[] values);

   public abstract int getMinimumValue();

   public abstract int getMinimumValue(final LocalDateTime dateTime);

   public abstract int getMinimumValue(final LocalDateTime dateTime, final int[] values);

   public abstract String getName();

   public abstract DurationField getRangeDurationField();

   public abstract DateTimeFieldType getType();

   public abstract boolean isLeap(final long instant);

   public abstract boolean isLenient();

   public abstract boolean isSupported();

   public abstract long remainder(final long instant);

   public abstract long roundCeiling(final long instant);

   public abstract long roundFloor(final long instant);

   public abstract long roundHalfCeiling(final long instant);

   public abstract long roundHalfEven(final long instant);

   public abstract long roundHalfFloor(final long instant);

   public abstract long set(final long instant, final String text, final Locale locale);
}
