/*
 * Supplies the ID of the device's default time zone and the language of its default locale. Both
 * are read from the JVM defaults on every call, so changes to those defaults are picked up.
 */
package unnamed;

import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

public final class DeviceLocaleInfo implements LocaleProvider {
    @Override
    @NotNull
    public String getTimeZoneId() {
        String id = TimeZone.getDefault().getID();
        return id;
    }

    @Override
    @NotNull
    public String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        return language;
    }
}
