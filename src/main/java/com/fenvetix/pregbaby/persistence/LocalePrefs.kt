package com.fenvetix.pregbaby.persistence

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class LocalePrefs(context: Context) {

    /**
     * Uses the application context when there is one, so the prefs do not hold onto an Activity.
     */
    private val preferences: SharedPreferences =
        (context.applicationContext ?: context).getSharedPreferences(LOCALE_PREFS_FILE, Context.MODE_PRIVATE)

    val appLocaleOverride: Pair<String, String>
        get() {
            // TODO Override for the specific device locale
            return Pair("", "")
        }

    @SuppressLint("ApplySharedPref")
    fun setAppLocaleOverride(lang: String?, country: String?) {
        // TODO Persist the Lang and Country to SharedPrefs
    }

    @SuppressLint("ApplySharedPref")
    fun clearAppLocaleOverride() {
        // TODO Remove the Lang and Country from the SharedPrefs
    }

    companion object {
        private const val LOCALE_PREFS_FILE = "locale"
    }
}
