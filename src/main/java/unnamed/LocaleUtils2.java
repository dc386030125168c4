/*
 * Converts locales between platform Configuration or LocaleList and AppLocales by way of
 * language-tag strings, and copies a differing locale list into a target configuration.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public abstract class LocaleUtils2 {

    public static void copyLocales(@NonNull Configuration configuration, @NonNull Configuration configuration2, @NonNull Configuration configuration3) {
        LocaleList configurationLocales = configuration.getLocales();
        LocaleList configurationLocales2 = configuration2.getLocales();
        // Only a differing list is copied. The older single locale field is copied as well, so
        // code that still reads it sees the same source.
        if (!configurationLocales.equals(configurationLocales2)) {
            configuration3.setLocales(configurationLocales2);
            configuration3.locale = configuration2.locale;
        }
    }

    public static AppLocales getAppLocales(Configuration configuration) {
        // Round-trips through the tag string, so AppLocales gets the same locales in the same
        // order.
        return AppLocales.fromLanguageTags(configuration.getLocales().toLanguageTags());
    }

    public static void setDefaultLocales(AppLocales appLocales) {
        LocaleList.setDefault(LocaleList.forLanguageTags(appLocales.localeList.locales.toLanguageTags()));
    }

    public static void setLocales(Configuration configuration, AppLocales appLocales) {
        configuration.setLocales(LocaleList.forLanguageTags(appLocales.localeList.locales.toLanguageTags()));
    }
}
