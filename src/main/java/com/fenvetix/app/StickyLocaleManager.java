package com.fenvetix.app;

/**
 * Stores the country and language the app first ran with, so that they stay the same when the
 * device locale changes.
 */
public interface StickyLocaleManager {

    void persistStickyCountry(String countryCode);

    /**
     * @return the stored country, or null when none has been stored
     */
    String getStickyCountry();

    void persistStickyLanguage(String languageCode);

    /**
     * @return the stored language, or null when none has been stored
     */
    String getStickyLanguage();
}
