package com.fenvetix.app;

import java.util.Locale;

/**
 * Attributes of the user's country and language that decide what the app shows.
 */
public interface LocaleUtils {

    /**
     * @return whether the user's locale gets the registration-gated content
     */
    boolean isRegGated();

    /**
     * @return the locale key used for registration gating, such as "en_us"
     */
    String getRegGatedLocaleKey();

    boolean isUS();

    boolean isIntl();

    /**
     * @return the locale the app's content is shown in
     */
    Locale getAppLocale();

    /**
     * @return the user's own locale
     */
    Locale getUserLocale();

    /**
     * @return whether a locale has been stored for the user
     */
    boolean hasLocalePref();
}
