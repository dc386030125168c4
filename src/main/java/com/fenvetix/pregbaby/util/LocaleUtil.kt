/*
 * Answers locale questions for a Context. contentLocale builds a Locale from two string resources,
 * while getLocale reads the primary locale from the device configuration. Every country and
 * language check compares against getLocale without regard to case. The helpers keep no state, so
 * each call reads the configuration again.
 */
package com.fenvetix.pregbaby.util

import android.content.Context
import android.os.Build
import com.fenvetix.pregbaby.R
import java.util.Locale

class LocaleUtil {
    companion object {
        @JvmStatic
        fun contentLocale(context: Context): Locale {
            // Both parts come from string resources, so the result follows the resource qualifiers
            // the context resolves and can differ from getLocale.
            return Locale(
                context.resources.getString(R.string.content_locale_lang),
                context.resources.getString(R.string.content_locale_country)
            )
        }

        fun getLocale(context: Context): Locale {
            // From API 24 the configuration holds a LocaleList whose index 0 is the top
            // preference; older versions expose only the single locale field.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val locales = context.resources.configuration.locales
                locales[0]
            } else {
                context.resources.configuration.locale
            }

            return locale
        }

        fun getLocaleCountry(context: Context): String = getLocale(context).country

        fun isLocaleCountryAR(context: Context): Boolean {
            return getLocale(context).country.equals("AR", ignoreCase = true)
        }

        fun isLocaleCountryBR(context: Context): Boolean {
            return getLocale(context).country.equals("BR", ignoreCase = true)
        }

        fun isLocaleCountryUK(context: Context): Boolean {
            // The ISO 3166 code for the United Kingdom is GB, not UK.
            return getLocale(context).country.equals("GB", ignoreCase = true)
        }

        @JvmStatic
        fun isLocaleCountryUS(context: Context): Boolean {
            return getLocale(context).country.equals("US", ignoreCase = true)
        }

        fun isLocaleCountryUSOrUK(context: Context): Boolean {
            return getLocale(context).country.equals("US", ignoreCase = true) || getLocale(context).country.equals("GB", ignoreCase = true)
        }

        fun isLocaleLanguageFR(context: Context): Boolean {
            return getLocale(context).language.equals("fr", ignoreCase = true)
        }

        /**
         * Returns the given context unchanged.
         */
        @JvmStatic
        fun getLocalizedContext(context: Context): Context {
            return context
        }
    }
}
