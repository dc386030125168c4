/*
 * Keeps one process-wide copy of the birth preferences, loaded once from birthPreferences.json in
 * the app's files directory and written back on request. getPreferences and savePreferences both
 * hold the instance's lock, so a load and a save never interleave. Every caller receives the same
 * mutable BirthPreferences object. A failed or empty read falls back to a fresh init() default
 * set, and data below version 1 is upgraded on load. savePreferences writes whatever object is
 * cached, so getPreferences must run first.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async;

import android.content.Context;

import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.gson.BirthPreferenceDeserializer;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.gson.BirthPreferenceSerializer;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthBooleanPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreferences;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Singleton class that controls retrieving and saving Birth Preferences and maintaining the
 * in-memory copy of the Preferences.
 */
public class BirthPreferencesAribiter {

    /**
     * volatile together with the synchronized getter means the single instance is created once.
     */
    private static volatile BirthPreferencesAribiter instance;

    /**
     * Static, but guarded by the one instance's lock, since only one instance is ever made.
     */
    private static BirthPreferences cachedPreferences;

    private final Object lock = new Object();

    private BirthPreferencesAribiter() {
    }

    private void upgradePreferences(BirthPreferences birthPreferences) {
        // Adds every preference defined in a later version to this preference set
        while (birthPreferences.version < 1) {
            // The version is bumped before the switch, so each case applies the change for the
            // version just reached; a set at version 0 becomes 1 and gets case 1 once.
            birthPreferences.version++;
            switch (birthPreferences.version) {
                case 1:
                    // version 1 added a labor option at index 11
                    birthPreferences.laborOptions.add(11, new BirthBooleanPreference(3, 39));
                    break;
                default:
                //no-op; though this case should never be hit.
            }
        }
    }

    /**
     * synchronized, so callers on different threads (loaders, receivers) share one instance.
     */
    public static synchronized BirthPreferencesAribiter getBirthPreferencesArbiter() {
        if (instance == null) {
            instance = new BirthPreferencesAribiter();
        }
        return instance;
    }


    public BirthPreferences getPreferences(Context context) {
        synchronized (lock) {
            // Only the first call reads disk; later calls return the same object, including any
            // changes made to it in memory.
            if (cachedPreferences == null) {
                File file = new File(context.getFilesDir(), "birthPreferences.json");
                Gson gson =
                        new GsonBuilder()
                                .registerTypeAdapter(BirthPreference.class, new BirthPreferenceDeserializer())
                                .create();
                try (FileReader fileReader = new FileReader(file)) {
                    cachedPreferences = gson.fromJson(fileReader, BirthPreferences.class);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(e.toString());
                }

                if (cachedPreferences == null) {
                    BirthPreferences defaultPrefs = new BirthPreferences();
                    defaultPrefs.init();
                    cachedPreferences = defaultPrefs;
                }

                // Version 1 data skips the upgrade; data above 1 also passes through unchanged
                // because upgradePreferences loops only while below 1.
                if (cachedPreferences.version != 1) {
                    upgradePreferences(cachedPreferences);
                }
            }
            return cachedPreferences;
        }
    }

    /**
     * Overwrites the whole file with the cached set and returns false only on an I/O error.
     */
    public boolean savePreferences(Context context) {
        synchronized (lock) {
            File file = new File(context.getFilesDir(), "birthPreferences.json");
            Gson gson =
                    new GsonBuilder()
                            .registerTypeAdapter(BirthPreference.class, new BirthPreferenceSerializer())
                            .create();
            try (FileWriter fileWriter = new FileWriter(file)) {
                fileWriter.write(gson.toJson(cachedPreferences, BirthPreferences.class));
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().log(e.toString());
                return false;
            }

            return true;
        }
    }
}
