/*
 * A ZoneProvider that knows only UTC: getZone returns DateTimeZone.UTC for "UTC" in any letter
 * case, and null for every other id, including null.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

import org.joda.time.DateTimeZone;

public final class UtcZoneProvider implements ZoneProvider {
    public static final Set ids = Collections.singleton("UTC");

    @Override // unnamed.ZoneProvider
    public final DateTimeZone getZone(String str) {
        if ("UTC".equalsIgnoreCase(str)) {
            return DateTimeZone.UTC;
        }
        return null;
    }

    @Override // unnamed.ZoneProvider
    public final Set getAvailableIDs() {
        return ids;
    }
}
