/*
 * Turns a stored preference string back into a value, with the parser chosen by [kind]. Kinds 4,
 * 5, 11 and 12 scan an enum's entries for the one whose preference string equals the input. Kinds
 * 6, 8, 10 and 13 parse JSON with Gson. Kinds 3, 7, 9, 14 and 15 pass the string and the bound
 * receiver to a parser or lookup in another class. The secondary constructor fills the reference's
 * receiver, owner, name and signature from the same kind, and invoke reads only the receiver and
 * the kind.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The readers of ConsentValues' stored preferences (the fromPreferenceValue side; each writer
 * beside it is the toPreferenceValue side): bound references to the `fromPreferenceValue` parser
 * selected by [kind], each turning a stored string back into its value, or null when it cannot be
 * read, so that the preference's default applies.
 */
class PreferenceValueLambda(
    arity: Int,
    receiver: kotlin.Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /** Bound reference to the `fromPreferenceValue` parser selected by [kind]. */
    constructor(kind: Int) : this(
        1,
        when (kind) {
            // Kinds 7 and 9 bind the same companion, owner and signature, so only their kind tells
            // them apart.
            6 -> UserPreferences.Companion
            7 -> SearchHistory.Companion
            8 -> CalendarTimestamp.Companion
            9 -> SearchHistory.Companion
            10 -> LoyaltySessionStreakPromptConfig.Companion
            13 -> UserShoppingChecklistFilterChoices.Companion
            else -> AppCalendarContentBlurbsVisibilityConfig.Companion
        },
        when (kind) {
            // The owner class and the descriptor below only describe the reference, as getOwner
            // and getSignature report it; invoke never reads them.
            6 -> SharedExtensions::class.java
            7 -> CommonUtils::class.java
            8 -> CalendarTimestampParsing::class.java
            9 -> CommonUtils::class.java
            10 -> LoyaltySessionStreakPromptConfigParsing::class.java
            13 -> UserShoppingChecklistFilterChoicesParsing::class.java
            else -> DatePickerDialogs::class.java
        },
        "fromPreferenceValue",
        when (kind) {
            // Each descriptor takes the model's Companion and the stored String and returns the
            // model, which is the shape of an extension function on that companion.
            6 -> "fromPreferenceValue(Lcom/fenvetix/preferences/model/BumpieTimelapseConfig\$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/BumpieTimelapseConfig;"
            7 -> "fromPreferenceValue(Lcom/fenvetix/preferences/model/SearchHistory\$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/SearchHistory;"
            8 -> "fromPreferenceValue(Lcom/fenvetix/preferences/model/CalendarTimestamp\$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/CalendarTimestamp;"
            9 -> "fromPreferenceValue(Lcom/fenvetix/preferences/model/SearchHistory\$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/SearchHistory;"
            10 -> "fromPreferenceValue(Lcom/fenvetix/preferences/model/LoyaltySessionStreakPromptConfig\$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/LoyaltySessionStreakPromptConfig;"
            13 -> "fromPreferenceValue(Lcom/fenvetix/preferences/model/UserShoppingChecklistFilterChoices\$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/UserShoppingChecklistFilterChoices;"
            else -> "fromPreferenceValue(Lcom/fenvetix/preferences/model/AppCalendarContentBlurbsVisibilityConfig\$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/AppCalendarContentBlurbsVisibilityConfig;"
        },
        1,
        kind,
    )

    /**
     * Dispatches on kind, so each kind requires one exact receiver type and argument type. A
     * mismatched pairing throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        // Each branch starts with p1 as String, so a null or non-String argument throws before any
        // parsing. The run use@ label only names the block, and no branch returns early through
        // it.
        return when (kind) {
            3 -> run use@{
                p1 as String
                DatePickerDialogs.fromPreferenceValue(receiver as AppCalendarContentBlurbsVisibilityConfigCompanion, p1)
            }

            4 -> run use@{
                p1 as String
                receiver as SyncStateCompanion
                // Picks the first entry, in declaration order, whose preference string equals p1
                // exactly, case included. A stored string that no SyncState maps to gives null
                // rather than an exception.
                SyncState.entries.find { SyncStatePreferences.toPreferenceValue(it) == p1 }
            }

            5 -> run use@{
                p1 as String
                receiver as Gender2Receiver
                Gender2.entries.find { AppHelpers3.genderToString(it) == p1 }
            }

            6 -> run use@{
                p1 as String
                receiver as UserPreferences.Companion
                // A new StringReader and a new Gson are made on each call, and the anonymous
                // TypeToken carries the target type. Any Throwable from parsing, such as malformed
                // JSON, is logged under the JsonUtils tag with the config's message and becomes
                // null instead of propagating.
                val reader = StringReader(p1)
                val type = object : TypeToken<UserPreferences>() {}.type
                try {
                    Gson().fromJson<UserPreferences>(reader, type)
                } catch (e: Throwable) {
                    Logger2.logFailure("JsonUtils", e, ParseErrorMessages.BUMPIE_TIMELAPSE_CONFIG)
                    null
                }
            }

            // Kinds 7 and 9 make the same call and differ only in their kind number.
            7 -> run use@{
                p1 as String
                CommonUtils.fromPreferenceValue(receiver as SearchHistoryCompanion, p1)
            }

            8 -> run use@{
                p1 as String
                receiver as CalendarTimestampCompanion
                val reader = StringReader(p1)
                // Same read as kind 6, logged with the calendar timestamp's message.
                val type = object : TypeToken<CalendarTimestamp>() {}.type
                try {
                    Gson().fromJson<CalendarTimestamp>(reader, type)
                } catch (e: Throwable) {
                    Logger2.logFailure("JsonUtils", e, ParseErrorMessages.CALENDAR_TIMESTAMP)
                    null
                }
            }

            9 -> run use@{
                p1 as String
                CommonUtils.fromPreferenceValue(receiver as SearchHistoryCompanion, p1)
            }

            10 -> run use@{
                p1 as String
                receiver as LoyaltyPromptConfigCompanion
                val reader = StringReader(p1)
                // Same read as kind 6, with its log message taken from the loyalty message set.
                val type = object : TypeToken<LoyaltySessionStreakPromptConfig>() {}.type
                try {
                    Gson().fromJson<LoyaltySessionStreakPromptConfig>(reader, type)
                } catch (e: Throwable) {
                    Logger2.logFailure("JsonUtils", e, LoyaltyParseErrorMessages.SESSION_STREAK_PROMPT_CONFIG)
                    null
                }
            }

            11 -> run use@{
                p1 as String
                receiver as ThemeModeCompanion
                // Same scan as kind 4, matched against AppHelpers2.themeName of each theme mode.
                ThemeMode.entries.find { AppHelpers2.themeName(it) == p1 }
            }

            12 -> run use@{
                p1 as String
                receiver as ReminderPhaseCompanion
                // Matched against AppUtils5.getStageName of each reminder phase.
                ReminderPhase.entries.find { AppUtils5.getStageName(it) == p1 }
            }

            13 -> run use@{
                p1 as String
                receiver as UserShoppingChecklistFilterChoicesCompanion
                val reader = StringReader(p1)
                // Same read as kind 6, logged with the checklist filter message.
                val type = object : TypeToken<UserShoppingChecklistFilterChoices>() {}.type
                try {
                    Gson().fromJson<UserShoppingChecklistFilterChoices>(reader, type)
                } catch (e: Throwable) {
                    Logger2.logFailure("JsonUtils", e, ChecklistParseErrorMessages.FILTER_CHOICES)
                    null
                }
            }

            14 -> run use@{
                p1 as String
                // Kinds 14 and 15 do the same lookup on a SkinToneLookup receiver and return its
                // result as it is.
                CursorUtil.lookup(receiver as SkinToneLookup, p1)
            }

            15 -> run use@{
                p1 as String
                CursorUtil.lookup(receiver as SkinToneLookup, p1)
            }

            else -> throw IllegalStateException("PreferenceValueLambda: no kind " + kind)
        }
    }
}
