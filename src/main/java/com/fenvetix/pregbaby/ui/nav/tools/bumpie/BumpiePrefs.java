/*
 * Reads and writes the time-lapse settings in a private SharedPreferences file. Every accessor
 * opens that file through the application instance. Each setter saves with apply, so the write to
 * disk happens in the background, while later reads in the same process already see the new value.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvetix.pregbaby.PregBabyApplication;

/**
 * The time-lapse screen's last choices (title, captions, transitions), kept in the app's
 * preferences so the next time-lapse starts from them.
 */
public final class BumpiePrefs {

    /**
     * Renaming the file or any key strands the values already saved on devices, and reads then
     * fall back to their defaults.
     */
    private static final String PREFS_NAME = "bumpie_prefs";
    private static final String KEY_TITLE = "timelapse_title";
    private static final String KEY_CAPTIONS = "timelapse_captions_enabled";
    private static final String KEY_TRANSITIONS = "timelapse_transitions_enabled";

    private BumpiePrefs() {
    }

    private static SharedPreferences prefs() {
        return PregBabyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Null until a title has been stored. */
    public static String getTimelapseTitle() {
        return prefs().getString(KEY_TITLE, null);
    }

    public static void setTimelapseTitle(String title) {
        prefs().edit().putString(KEY_TITLE, title).apply();
    }

    public static boolean isTimelapseCaptionsEnabled() {
        // Captions count as off until a value has been stored.
        return prefs().getBoolean(KEY_CAPTIONS, false);
    }

    public static void setTimelapseCaptionsEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_CAPTIONS, enabled).apply();
    }

    public static void setTimelapseTransitionsEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_TRANSITIONS, enabled).apply();
    }
}
