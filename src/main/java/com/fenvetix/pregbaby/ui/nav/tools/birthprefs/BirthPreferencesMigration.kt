/*
 * Reads a legacy JSON file of birth plan answers from app storage and converts it into a
 * BirthPreferences value. Gson parses the file, with a custom deserializer that picks a
 * BirthPreference subtype from the JSON keys each entry has. The parsed lists are then mapped
 * field by field. People are looked up by role, and options by fixed numeric ids; a missing id or
 * an entry of another subtype leaves that field null. migrateFromFiles returns null when the file
 * is absent or any step throws, and deletes the file only after conversion succeeds.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs

import android.content.Context
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferences.AfterDeliveryOptions
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferences.LaborOptions
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferences.Person
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferences.TextValue
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.old.BirthPreference
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.old.BirthPreference.BirthBooleanPreference
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.old.BirthPreference.BirthBooleanTextPreference
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.old.BirthPreference.BirthPrefPerson
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.old.BirthPreference.BirthRadioPreference
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.old.BirthPreference.BirthTextPreference
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.old.BirthPreferencesOld
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import unnamed.Logger
import java.io.File
import java.io.FileReader
import java.lang.reflect.Type

/**
 * One-time migration of birth plan preferences stored in the old birthPreferences.json file
 * into the new format.
 */
internal object BirthPreferencesMigration {

    /**
     * Attempts migration from the old file
     * @return BirthPreferences if migration was successful, null if migration not needed or failed
     */
    @Suppress("TooGenericExceptionCaught")
    fun migrateFromFiles(context: Context): BirthPreferences? {
        // Any exception from reading, parsing or converting ends in the outer catch and yields
        // null, so callers see the same result for a corrupt file as for a missing one. In that
        // case the old file is left on disk.
        return try {
            // The file name here must match the one passed to deleteFile below, since deletion
            // goes by name inside filesDir rather than through oldFile.
            val oldFile = File(context.filesDir, "birthPreferences.json")
            if (!oldFile.exists()) return null

            // The adapter is registered for the exact base type, so every element of the old
            // BirthPreference lists passes through BirthPreferenceDeserializer.
            val oldData = GsonBuilder()
                .registerTypeAdapter(
                    BirthPreference::class.java,
                    BirthPreferenceDeserializer(),
                )
                .create()
                .let { gson -> FileReader(oldFile).use { gson.fromJson(it, BirthPreferencesOld::class.java) } }
            // Gson's fromJson returns null for an empty file, so the !! turns that case into an
            // exception caught below; the file is then kept.
            val result = convertOldPreferences(oldData!!)

            // Clean up old file after successful migration
            try {
                // A failed delete is only logged and the converted result is still returned; if
                // the file survives, the next call migrates it again.
                context.deleteFile("birthPreferences.json")
            } catch (e: Throwable) {
                Logger.error(TAG, e) { "Cannot remove old birth preferences" }
            }

            result
        } catch (e: Throwable) {
            Logger.error(TAG, e) { "getOldPreferences" }
            null
        }
    }

    /**
     * Convert old preferences format to new format
     */
    private fun convertOldPreferences(old: BirthPreferencesOld): BirthPreferences {
        // Convert people
        val self = old.people
            ?.findPerson(BirthPrefPerson.PersonType.SELF)

        val doctor = old.people
            ?.findPerson(BirthPrefPerson.PersonType.DOCTOR)

        val support = old.people
            ?.findPerson(BirthPrefPerson.PersonType.SUPPORT)

        // The first SUPPORT entry is already stored in support, so it is dropped here. For
        // example, SUPPORT entries A, B, C give support = A and supportPersons = [B, C]. When
        // old.people is null, all four values are null.
        val supportPersons = old.people
            ?.getSupportPersons()

        // Convert labor options
        val laborOptions = old.laborOptions.let { prefs ->
            LaborOptions(
                occur = prefs.getBooleanPreference(1),
                movingAround = prefs.getBooleanPreference(2),
                walk = prefs.getBooleanPreference(3),
                hotCold = prefs.getBooleanPreference(37),
                baths = prefs.getBooleanPreference(38),
                bloodSugar = prefs.getBooleanPreference(8),
                bloodSugarTxt = prefs.getBooleanTextPreference(8),
                heartRate = prefs.getRadioPreference<LaborOptions.HeartRateOption>(4, LaborOptions.HeartRateOption.entries),
                contmonitor = prefs.getRadioPreference<LaborOptions.ContMonitorOption>(9, LaborOptions.ContMonitorOption.entries),
                vaginal = prefs.getBooleanPreference(12),
                bloodPressure = prefs.getBooleanPreference(13),
                wristbands = prefs.getBooleanPreference(14),
                blindfolds = prefs.getBooleanPreference(39),
                skinSkin = prefs.getTextPreference(15),
            )
        }

        // Convert after delivery options
        val afterDeliveryOptions = old.afterDeliveryOptions.let { prefs ->
            AfterDeliveryOptions(
                imStaying = prefs.getRadioPreference<AfterDeliveryOptions.StayingOption>(16, AfterDeliveryOptions.StayingOption.entries),
                visitors = prefs.getBooleanPreference(19),
                phoneCalls = prefs.getBooleanPreference(20),
                headStays = prefs.getBooleanPreference(21),
                familyIsHome = prefs.getBooleanPreference(22),
                noMilk = prefs.getBooleanPreference(23),
                bank = prefs.getBooleanPreference(24),
                boy = prefs.getRadioPreference<AfterDeliveryOptions.BoyOption>(25, AfterDeliveryOptions.BoyOption.entries),
                girl = prefs.getRadioPreference<AfterDeliveryOptions.GirlOption>(29, AfterDeliveryOptions.GirlOption.entries),
                cancerBank = prefs.getBooleanPreference(33),
                boyFormula = prefs.getBooleanPreference(34),
                girlFormula = prefs.getBooleanPreference(35),
                photoFemObj = prefs.getTextPreference(36),
            )
        }

        // Option fields come from the fixed ids used in the lambdas above. Id 8 is queried twice,
        // once per subtype cast, to fill both bloodSugar and bloodSugarTxt.
        return BirthPreferences(
            self = self,
            doctor = doctor,
            support = support,
            supportPersons = supportPersons,
            laborOptions = laborOptions,
            afterDeliveryOptions = afterDeliveryOptions,
        )
    }

    /**
     * find keeps only the first person with the role, and only the name is carried over.
     */
    private fun List<BirthPrefPerson>.findPerson(type: BirthPrefPerson.PersonType): Person? = find { it.title == type }?.let { Person(name = it.name) }

    private fun List<BirthPrefPerson>.getSupportPersons(): List<Person> = filter { it.title == BirthPrefPerson.PersonType.SUPPORT }
        .drop(1)
        .map { Person(name = it.name) }

    /**
     * With duplicate ids the first entry wins. If that entry has the wrong subtype, the typed
     * getters return null even when a later entry would match.
     */
    private fun List<BirthPreference>.findPreferenceById(id: Int): BirthPreference? = find { it.id == id }

    /**
     * The safe cast turns a subtype mismatch into null instead of a ClassCastException.
     */
    private fun List<BirthPreference>.getBooleanPreference(id: Int): Boolean? = findPreferenceById(id)?.let { it as? BirthBooleanPreference }?.value

    private fun List<BirthPreference>.getBooleanTextPreference(id: Int): TextValue? = findPreferenceById(id)?.let { it as? BirthBooleanTextPreference }?.let { TextValue(it.text) }

    private fun List<BirthPreference>.getTextPreference(id: Int): TextValue? = findPreferenceById(id)?.let { it as? BirthTextPreference }?.let { TextValue(it.text) }

    /**
     * selected is an index into the enum's declaration order. For example, selected = 1 with
     * entries [A, B, C] gives B, while a negative or out-of-range index gives null through
     * getOrNull.
     */
    private fun <T : Enum<T>> List<BirthPreference>.getRadioPreference(id: Int, choices: List<T>): T? = findPreferenceById(id)?.let { it as? BirthRadioPreference }?.let { choices.getOrNull(it.selected) }

    /**
     * Custom deserializer for BirthPreference to handle old format
     */
    private class BirthPreferenceDeserializer : JsonDeserializer<BirthPreference> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BirthPreference {
            // A non-object element makes asJsonObject throw, which aborts the whole migration
            // through the outer catch.
            val jsonObject = json.asJsonObject

            // The order of these checks matters. An entry with "selected" is a radio whatever
            // other keys it has, and "text" with "value" is tested before "text" alone so
            // boolean-text entries are not read as plain text. Anything else, even an object with
            // neither "text" nor "value", becomes a boolean.
            return when {
                // Deserializing as the concrete subclass uses Gson's reflective adapter, because
                // the custom adapter is bound only to the base type; this keeps the call from
                // re-entering this method.
                jsonObject.has("selected") ->
                    context.deserialize(
                        json,
                        BirthRadioPreference::class.java,
                    )
                jsonObject.has("text") && jsonObject.has("value") ->
                    context.deserialize(
                        json,
                        BirthBooleanTextPreference::class.java,
                    )
                jsonObject.has("text") ->
                    context.deserialize(
                        json,
                        BirthTextPreference::class.java,
                    )
                else ->
                    context.deserialize(
                        json,
                        BirthBooleanPreference::class.java,
                    )
            }
        }
    }

    /**
     * The same tag is used by both error logs in migrateFromFiles.
     */
    private const val TAG = "BirthPreferenceUtils"
}
