/*
 * Picks a greeting string and a feeling entry for a given moment from two JSON sources and a
 * remote-config override. Each JSON source is parsed lazily on first access into Greetings or
 * Feelings. Entries with missing or unparsable fields are dropped, and times are kept as
 * milliseconds since the start of the day. getGreetingText tries a dated remote-config greeting,
 * then a weekday entry, then a time-of-day range. getFeeling is gated by a device check and tags
 * its text with a key built from the greeting ranges.
 */
package com.fenvetix.pregbaby.ui.nav.home.greeting

import com.fenvetix.pregnancytracker.R
import unnamed.CalendarUtils
import unnamed.Feeling
import unnamed.MiscHelpers
import android.app.Application
import android.content.Context
import com.fenvetix.abtests.BcRemoteConfig
import java.io.InputStream
import java.util.Calendar
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.FRIDAY
import java.util.Calendar.MONDAY
import java.util.Calendar.SATURDAY
import java.util.Calendar.SUNDAY
import java.util.Calendar.THURSDAY
import java.util.Calendar.TUESDAY
import java.util.Calendar.WEDNESDAY
import java.util.Locale
import com.google.gson.annotations.SerializedName
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import unnamed.DeviceHelpers
import com.fenvetix.utils.android.json.JsonUtils

/**
 * The two source lambdas are only called by the lazy parsers, which close the returned stream
 * after reading; passing other lambdas replaces the raw resources.
 */
class GreetingsRepository constructor(
    private val context: Context,
    private val remoteConfig: BcRemoteConfig,
    private val greetingConfigSource: () -> InputStream = { openGreetingsStream(context) },
    private val feelingConfigSource: () -> InputStream = { openFeelingsStream(context) }
) {

    // Computed once at construction; only getFeeling checks it, so greetings are returned on every
    // device.
    private val isAvailable: Boolean =
        DeviceHelpers.isUsCountry(context) || DeviceHelpers.isEnUsMarket(context.applicationContext as Application)

    // First access reads the greeting JSON and also evaluates specificGreeting, because
    // parseGreetings copies it into the result.
    val greetings: Greetings by lazy { parseGreetings() }
    // The check against today runs on first access and its result is cached, so a long-lived
    // instance keeps whatever was decided then.
    val specificGreeting: Greetings.ForSpecificTime? by lazy { parseSpecificGreeting() }

    val feelings: Feelings by lazy { parseFeelings() }

    fun getGreetingText(time: Calendar): String? {
        val timeOfDayMillis = time.timeInMillis - MiscHelpers.startOfDayMillisOf(time)
        // A dated greeting returns its text whatever time is passed in.
        greetings.forSpecificTime?.run { return text }
        val forWeekDay = greetings.forWeekDay.find { it.dayIndex == time.get(DAY_OF_WEEK) }
        // Parsing drops empty text lists, so random() always has an element to pick here.
        forWeekDay?.run { text.random().run { return this } }
        // Ranges are half-open, with start inclusive and end exclusive: 14:30 is 52,200,000 ms,
        // which falls inside 12:00–18:00 (43,200,000 to 64,800,000). The first matching range in
        // file order wins, and a range whose end is not after its start never matches.
        return greetings.forTimeOfDay.find { timeOfDayMillis < it.end && it.start <= timeOfDayMillis }?.text?.random()
    }

    // Builds the key from the greeting range covering the time, not the feeling range. It gives
    // "12:00_18:00_friday" when a Friday entry exists, "12:00_18:00" when none does, and an empty
    // string when no greeting range covers the time.
    private fun buildTimeKey(calendar: Calendar): String {
        val timeOfDayMillis = calendar.timeInMillis - MiscHelpers.startOfDayMillisOf(calendar)
        val forTimeOfDay =
            greetings.forTimeOfDay.find { timeOfDayMillis < it.end && it.start <= timeOfDayMillis } ?: return ""
        val forWeekDay = greetings.forWeekDay.find { it.dayIndex == calendar.get(DAY_OF_WEEK) }
        val dayName = forWeekDay?.let { getDayName(it.dayIndex) }
        // formatTimeOfDay does not pad hours, so 6:00 prints as "6:00", and an end of 86,400,000
        // prints as "24:00".
        return if (dayName != null) "${formatTimeOfDay(forTimeOfDay.start)}" +
                "_${formatTimeOfDay(forTimeOfDay.end)}" +
                "_$dayName"
        else "${formatTimeOfDay(forTimeOfDay.start)}_${formatTimeOfDay(forTimeOfDay.end)}"
    }

    // Every index that parseGreetings produces is one of these seven cases.
    private fun getDayName(dayIndex: Int): String? =
        when (dayIndex) {
            SUNDAY -> "sunday"
            MONDAY -> "monday"
            TUESDAY -> "tuesday"
            WEDNESDAY -> "wednesday"
            THURSDAY -> "thursday"
            FRIDAY -> "friday"
            SATURDAY -> "saturday"
            else -> null
        }

    // Returns null when isAvailable is false or when no feeling range covers the time. Otherwise
    // it pairs the feeling text with buildTimeKey's key, which can be empty if the greeting ranges
    // don't cover the same moment.
    fun getFeeling(time: Calendar): Feeling? {
        if (!isAvailable) return null
        val timeOfDayMillis = time.timeInMillis - MiscHelpers.startOfDayMillisOf(time)
        val forTimeOfDay = feelings.forTimeOfDay.find { timeOfDayMillis < it.end && it.start <= timeOfDayMillis }

        forTimeOfDay ?: return null
        val key = buildTimeKey(time)
        return Feeling(forTimeOfDay.text, key)
    }

    // Milliseconds since the start of the day as "hours:minutes", the form parseTimeOfDayMillis reads.
    private fun formatTimeOfDay(millis: Long): String =
        "%d:%02d".format(Locale.US, millis / 3_600_000L, millis / 60_000L % 60L)

    // Parses "hours:minutes" into milliseconds since the start of the day.
    fun String.parseTimeOfDayMillis(): Long? {
        // Without a colon both substrings default to empty and the result is null. Minutes are not
        // range-checked, so "1:90" gives 9,000,000 ms, while "12:00" gives 43,200,000.
        val hours = substringBefore(":", "").trim().toLongOrNull() ?: return null
        val minutes = substringAfter(":", "").trim().toLongOrNull() ?: return null
        return hours.toDuration(DurationUnit.HOURS).inWholeMilliseconds +
                minutes.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
    }

    private fun parseFeelings(): Feelings {
        // use closes the stream even if parsing throws; a null parse result ends up as an empty
        // list.
        val jsonRoot = feelingConfigSource().bufferedReader().use {
            JsonUtils.parse<FeelingsJson>(it)
        }
        val forTimeOfDay = jsonRoot
            ?.forTimeOfDay
            ?.mapNotNull { feelingsForTimeOfDayJson ->
                val start = feelingsForTimeOfDayJson.start
                    ?.let { it.parseTimeOfDayMillis() } ?: return@mapNotNull null
                val end = feelingsForTimeOfDayJson.end
                    ?.let { it.parseTimeOfDayMillis() } ?: return@mapNotNull null
                val text = feelingsForTimeOfDayJson
                    .text
                    ?.takeUnless { it.isEmpty() } ?: return@mapNotNull null

                Feelings.ForTimeOfDay(start = start, end = end, text = text)
            }

        return Feelings(forTimeOfDay ?: emptyList())
    }

    // Needs both remote-config values non-empty and a date on today; otherwise it returns null and
    // only the JSON rules apply.
    private fun parseSpecificGreeting(): Greetings.ForSpecificTime? {
        val rcValue = remoteConfig.getSpecificGreetingDate()
            .takeUnless { it.isEmpty() } ?: return null
        val greeting = remoteConfig.getSpecificGreetingText()
            .takeUnless { it.isEmpty() } ?: return null
        // The parsed date counts only when CalendarUtils.startOfDay of it equals
        // CalendarUtils.today().
        return MiscHelpers.parseDateToMillis(rcValue)
            ?.takeIf { CalendarUtils.startOfDay(it) == CalendarUtils.today() }
            ?.let { Greetings.ForSpecificTime(date = it, text = greeting) }
    }

    private fun parseGreetings(): Greetings {
        val jsonRoot = greetingConfigSource().bufferedReader().use {
            JsonUtils.parse<GreetingsJson>(it)
        }
        val forTimeOfDay = jsonRoot
            ?.forTimeOfDay
            ?.mapNotNull { greetingsTimeOfDayJson ->
                val start = greetingsTimeOfDayJson.start
                    ?.let { it.parseTimeOfDayMillis() } ?: return@mapNotNull null
                val end = greetingsTimeOfDayJson.end
                    ?.let { it.parseTimeOfDayMillis() } ?: return@mapNotNull null
                val text = greetingsTimeOfDayJson
                    .text
                    ?.takeUnless { it.isEmpty() } ?: return@mapNotNull null

                Greetings.ForTimeOfDay(start = start, end = end, text = text)
            }

        // Day names are lowercased with Locale.US before lookup, so "Fri" and "FRI" match, but
        // "friday" is not a key and its entry is dropped.
        val dayIndices = mapOf(
            "mon" to MONDAY,
            "tue" to TUESDAY,
            "wed" to WEDNESDAY,
            "thu" to THURSDAY,
            "fri" to FRIDAY,
            "sat" to SATURDAY,
            "sun" to SUNDAY,
        )
        val forWeekDay = jsonRoot
            ?.forWeekDay
            ?.mapNotNull { forWeekDayJson ->
                val dayIndex = forWeekDayJson.day
                    ?.let { dayIndices[it.lowercase(Locale.US)] } ?: return@mapNotNull null
                val text = forWeekDayJson.text
                    ?.takeUnless { it.isEmpty() } ?: return@mapNotNull null

                Greetings.ForWeekDay(dayIndex = dayIndex, text = text)
            }

        return Greetings(
            forTimeOfDay = forTimeOfDay ?: emptyList(),
            forWeekDay = forWeekDay ?: emptyList(),
            forSpecificTime = specificGreeting,
        )
    }

    // Fields are nullable so that absent keys come through as null and are filtered out by
    // parseFeelings.
    data class FeelingsJson(

        @SerializedName("forTimeOfDay")
        val forTimeOfDay: List<ForTimeOfDayJson>?

    ) {
        data class ForTimeOfDayJson(

            @SerializedName("start")
            val start: String?,

            @SerializedName("end")
            val end: String?,

            @SerializedName("text")
            val text: String?,

            )
    }

    // Unlike the feelings shape, texts here are lists, and getGreetingText picks one at random.
    data class GreetingsJson(

        @SerializedName("forTimeOfDay")
        val forTimeOfDay: List<ForTimeOfDayJson>?,

        @SerializedName("forWeekDay")
        val forWeekDay: List<ForWeekDayJson>?

    ) {
        data class ForTimeOfDayJson(

            @SerializedName("start")
            val start: String?,

            @SerializedName("end")
            val end: String?,

            @SerializedName("text")
            val text: List<String>?,

            )

        data class ForWeekDayJson(

            @SerializedName("day")
            val day: String?,

            @SerializedName("text")
            val text: List<String>?,

        )
    }

    // In parsed greetings, start and end are milliseconds since the start of the day and no text
    // list is empty.
    data class Greetings(
        val forTimeOfDay: List<ForTimeOfDay>,
        val forWeekDay: List<ForWeekDay>,
        val forSpecificTime: ForSpecificTime?,
    ) {
        data class ForTimeOfDay(
            val start: Long,
            val end: Long,
            val text: List<String>,
        )

        /**
         * dayIndex holds a Calendar DAY_OF_WEEK constant, compared directly with
         * time.get(DAY_OF_WEEK).
         */
        data class ForWeekDay(
            val dayIndex: Int,
            val text: List<String>,
        )

        /**
         * date is the parsed remote-config date in milliseconds, already checked to be today when
         * built.
         */
        data class ForSpecificTime(
            val date: Long,
            val text: String,
        )
    }

    // Each feeling range carries a single text, where greeting ranges carry a list to choose from.
    data class Feelings(
        val forTimeOfDay: List<ForTimeOfDay>
    ) {
        data class ForTimeOfDay(
            val start: Long,
            val end: Long,
            val text: String,
        )
    }

    companion object {

        /**
         * Both helpers return an open stream that the caller must close; the parsers do this with
         * use.
         */
        private fun openGreetingsStream(context: Context): InputStream =
            context.resources.openRawResource(R.raw.greetings)

        private fun openFeelingsStream(context: Context): InputStream =
            context.resources.openRawResource(R.raw.greetings_feeling)
    }
}
