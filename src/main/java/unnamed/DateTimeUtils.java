/*
 * Locale and time-zone helpers: one obtains DateFormatSymbols for a locale, the other adds Joda
 * time zones to a caller's ordered alias map.
 */
package unnamed;

import java.text.DateFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTimeZone;

public abstract class DateTimeUtils {
    public static final AtomicReference cache = new AtomicReference();

    // Looks up DateFormatSymbols.getInstance(Locale) reflectively, falling back to the constructor
    public static final DateFormatSymbols getDateFormatSymbols(Locale locale) {
        try {
            Class[] parameterTypes = {Locale.class};
            return (DateFormatSymbols) DateFormatSymbols.class.getMethod("getInstance", parameterTypes).invoke(null, locale);
        } catch (Exception e) {
            return new DateFormatSymbols(locale);
        }
    }

    /**
     * Maps alias to the zone for id. When Joda rejects the id, the map is left as it was. A
     * repeated alias replaces its zone but keeps its first insertion position.
     */
    public static void putTimeZone(LinkedHashMap zones, String alias, String id) {
        try {
            zones.put(alias, DateTimeZone.forID(id));
        } catch (RuntimeException e) {
            // zone ids that cannot be resolved are skipped
        }
    }
}
