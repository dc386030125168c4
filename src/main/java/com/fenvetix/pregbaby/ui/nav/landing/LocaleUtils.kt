package com.fenvetix.pregbaby.ui.nav.landing

import android.content.Context
import com.fenvetix.pregnancytracker.R

/** What the current locale's resources offer the address capture screen. */
object LocaleUtils {

    /** Whether the locale's consent checkbox text comes with legal links to put in its placeholders. */
    @JvmStatic
    fun hasConsentLinks(context: Context): Boolean =
        context.resources.getStringArray(R.array.consent_checkbox_text_link_urls).isNotEmpty()
}
