/*
 * Static bridges to the platform LocaleManager for reading and setting per-app locales; each
 * untyped argument must be a LocaleManager, or the cast fails.
 */
package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

public abstract class LocaleManagerHelper {

    public static LocaleList getApplicationLocales(Object obj) {
        return ((LocaleManager) obj).getApplicationLocales();
    }

    public static void setApplicationLocales(Object obj, LocaleList localeList) {
        ((LocaleManager) obj).setApplicationLocales(localeList);
    }
}
