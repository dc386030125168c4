/*
 * Base for instant types that are ordered, compared and hashed by their millisecond value and
 * chronology. Subclasses supply getMillis and getChronology, and the final methods here are built
 * on those two. compareTo orders by millis alone, while equals also requires equal chronologies,
 * so two instants can compare as 0 and still be unequal.
 */
package unnamed;

import org.joda.time.DateTime;
import org.joda.time.Instant;
import org.joda.time.base.BaseDateTime;

public abstract class AbstractInstant implements Comparable {
    public AbstractInstant() {
    }

    public abstract Chronology getChronology();

    public abstract long getMillis();

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        long millis = ((AbstractInstant) obj).getMillis();
        long millis2 = getMillis();
        if (millis2 == millis) {
            return 0;
        }
        // Compares instead of subtracting, so no long-to-int overflow can flip the sign; e.g. 5
        // against 9 gives -1.
        return millis2 < millis ? -1 : 1;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbstractInstant)) {
            return false;
        }
        AbstractInstant abstractInstant = (AbstractInstant) obj;
        return getMillis() == abstractInstant.getMillis() && OutputAppender.equalsNullSafe(getChronology(), abstractInstant.getChronology());
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the 64-bit millis into an int by XORing the high and low halves, then adds the
        // chronology's hash.
        return getChronology().hashCode() + ((int) (getMillis() ^ (getMillis() >>> 32)));
    }

    @Override // java.lang.Object
    public String toString() {
        return DateFormats.DEFAULT.print(this);
    }

    public DateTime toDateTime() {
        // The cast requires the runtime object to be a BaseDateTime; the new DateTime uses the ISO
        // chronology in this instant's zone.
        BaseDateTime time = (BaseDateTime) this;
        return new DateTime(time.getMillis(), time.getChronology().getZone());
    }

    public Instant toInstant() {
        return new Instant(getMillis());
    }

    public AbstractInstant(int i) {
    }
}
