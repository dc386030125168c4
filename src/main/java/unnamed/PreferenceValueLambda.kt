package unnamed

import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * The readers of ConsentValues' stored preferences (the fromPreferenceValue side; each writer
 * beside it is the toPreferenceValue side): a stored string back into its value, or null when
 * there is none or it cannot be read, so that the preference's default applies.
 *
 * Made with a kind alone, it reads a JSON-stored object: 3 the app calendar's content blurbs
 * config, 6 the bumpie timelapse config, 7 and 9 a search history, 8 the calendar timestamp, 10 the
 * loyalty session streak prompt config, 13 the shopping checklist's filter choices. Made as a
 * reference to fromPreferenceValue on an enum's companion ([receiver]), it reads the constant of
 * that enum stored by its name.
 */
class PreferenceValueLambda private constructor(
    private val kind: Int,
    private val receiver: Any?,
) : Function1<Any?, Any?> {

    constructor(kind: Int) : this(kind, null)

    /** The function reference form: fromPreferenceValue on [receiver], an enum's companion. */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
        this(kind, receiver)

    override fun invoke(p1: Any?): Any? {
        val value = p1 as String? ?: return null
        if (receiver != null) return enumConstantOf(receiver, value)
        val type: Class<*> = when (kind) {
            3 -> AppCalendarContentBlurbsVisibilityConfig::class.java
            6 -> UserPreferences::class.java
            7, 9 -> SearchHistory::class.java
            8 -> CalendarTimestamp::class.java
            10 -> LoyaltySessionStreakPromptConfig::class.java
            13 -> UserShoppingChecklistFilterChoices::class.java
            else -> throw IllegalArgumentException("Unknown preference reader: $kind")
        }
        return try {
            Gson().fromJson(value, type)
        } catch (e: JsonParseException) {
            Logger.warn("PreferenceValue", e) { "Cannot read stored value as ${type.simpleName}" }
            null
        }
    }

    /** The constant of the enum whose companion is [companion] that is named [value], or null. */
    private fun enumConstantOf(companion: Any, value: String): Any? {
        val enumClass = companion.javaClass.enclosingClass ?: return null
        return enumClass.enumConstants?.firstOrNull { (it as Enum<*>).name.equals(value, ignoreCase = true) }
    }
}
