/*
 * Stores the birth preferences as a JSON file in app-private internal storage. It also locates the
 * birth plan PDF in the app's external documents directory and shares it through a FileProvider
 * URI. Errors during reading and writing are logged rather than thrown: a failed read falls back
 * to migration or defaults, and a failed write is dropped.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.google.gson.Gson
import hj.Dispatchers
import hj.GlobalScope
import hj.launch
import java.io.File
import unnamed.Logger
import vc.JsonUtils

object BirthPreferenceUtils {
    private const val BIRTH_PREFERENCES_FILE = "birth_preferences.json"
    private const val BIRTH_PLAN_FILE = "BirthPlan.pdf"

    fun clearBirthPreferences(context: Context) {
        // Deletes the stored preferences in the background, independent of the caller's scope.
        GlobalScope.launch(Dispatchers.IO) {
            context.deleteFile(BIRTH_PREFERENCES_FILE)
        }
    }

    fun getBirthPlanFile(context: Context): File {

        val f = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        // Creates the directory if it is missing. getExternalFilesDir can return null when
        // external storage is unavailable, and then nothing is created.
        f?.mkdirs()

        return File(f, BIRTH_PLAN_FILE)
    }

    fun getBirthPlanUri(context: Context): Uri {

        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared for this app whose paths cover this file.
        return FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            getBirthPlanFile(context)
        )
    }

    fun readBirthPreferences(context: Context): BirthPreferences {
        return runCatching {
            // A missing file or bad JSON throws inside runCatching and ends in the migration
            // fallback. A parse that yields null gives plain defaults without migrating.
            context.openFileInput(BIRTH_PREFERENCES_FILE).bufferedReader()
                .use { JsonUtils.parse<BirthPreferences>(it) }
                ?.let {
                    // Missing people are replaced by empty Person objects, so each one is non-null
                    // in the result.
                    it.copy(
                        mother = it.mother ?: BirthPreferences.Person(),
                        partner = it.partner ?: BirthPreferences.Person(),
                        other = it.other ?: BirthPreferences.Person(),
                    )
                } ?: BirthPreferences()
        }.onFailure {
            Logger.error("BirthPreferenceUtils", it) { "readBirthPreferences" }
        }.getOrElse {
            BirthPreferencesMigration.migrateFromFiles(context) ?: BirthPreferences()
        }
    }

    fun writeBirthPreferences(context: Context, birthPreferences: BirthPreferences) {
        runCatching {
            // MODE_PRIVATE replaces any earlier contents of the file.
            context.openFileOutput(BIRTH_PREFERENCES_FILE, Context.MODE_PRIVATE).bufferedWriter()
                .use { Gson().toJson(birthPreferences, it) }
        }.onFailure {
            Logger.error("BirthPreferenceUtils", it) { "persistBirthPreferences" }
        }
    }
}
