/*
 * Sort key that orders entries by their leap duration fields, then by their duration fields.
 */
package unnamed;

import java.util.Locale;

public final class LocaleSortKey implements Comparable {
    public JodaDateTimeField entry;
    public int order;
    public String label;
    public Locale locale;

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Comparing with anything other than a LocaleSortKey throws ClassCastException, and order,
        // label and locale take no part in the comparison.
        JodaDateTimeField other = ((LocaleSortKey) obj).entry;
        int secondsValue = ParseBucket.compareDurations(this.entry.getLeapDurationField(), other.getLeapDurationField());
        if (secondsValue != 0) {
            return secondsValue;
        }
        return ParseBucket.compareDurations(this.entry.getDurationField(), other.getDurationField());
    }
}
