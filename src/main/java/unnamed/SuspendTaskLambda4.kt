/*
 * Implements one suspend lambda whose integer kind picks among unrelated coroutine bodies:
 * checking that a names list is finished, logging an id, removing a child, building a greeting,
 * matching tokens, updating a checklist fragment, loading a splitter config, setting a playlist,
 * choosing a statement or parsing a stream. Each invocation makes a fresh copy through create, and
 * invoke runs that copy's invokeSuspend straight away with a Unit result. Kinds 0, 1, 3, 4, 6 and
 * 10 take the first invoke parameter as their receiver, while the rest keep the receiver given at
 * construction. Each branch casts receiver and argument to the types it expects, so a mismatched
 * kind fails with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.fenvetix.pregbaby.ui.nav.home.model.WeBelieveStatement

import android.os.Environment
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePreviewActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.abs

/**
 * receiver is a var because create sets it after construction for the kinds that bind the
 * invocation value.
 */
class SuspendTaskLambda4(
    var receiver: Any?,
    val argument: Any?,
    continuation: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Leaves receiver null, which create fills in right afterwards for the value-binding kinds.
     */
    constructor(argument: Any?, continuation: Continuation<Any?>?, kind: Int) :
        this(null, argument, continuation, kind)

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val created = when (kind) {
            // These kinds take the invocation value as their receiver.
            0, 1, 3, 4, 6, 10 -> SuspendTaskLambda4(argument, continuation, kind).also { it.receiver = value }
            // The others keep the receiver captured at construction.
            else -> SuspendTaskLambda4(receiver, argument, continuation, kind)
        }
        // The cast only changes the static type, and the new instance is returned.
        return created as Continuation<Unit>
    }

    /**
     * Runs the body on a fresh copy rather than on this instance; p2 must be the caller's
     * continuation, and the result is whatever the chosen branch returns.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SuspendTaskLambda4).invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed resume value before any branch runs.
        result.getOrThrow()
        return when (kind) {
            // True when no card is still undone, so an empty items list also gives true.
            0 -> (receiver as BabyNamesSource).let { it.items.none { card -> !card.done } }
            1 -> {
                val id = receiver as Long
                Logger2.debug("PollsUpdate", null) { "$id" }
                Unit
            }
            2 -> {
                val child = argument as UserChild
                (receiver as MyProfileViewModel).dispatchAction(RemoveChild(child), child)
                Unit
            }
            // Builds a salutation, a date range and a relative description, then wraps them in a
            // SalutationUpdate; any piece no branch sets stays an empty string.
            3 -> {
                val cb = receiver as ContentBundle
                val cu = argument as ProfileUpdater
                val context = cu.context
                val resources = context.resources
                val dr = cb.data
                val me = dr.showYears
                val profile = dr.currentDay
                val profileChild = dr.child
                val day = dr.selectedDay
                val number = day.week
                val profileDay = profile.stage
                val dayDay = day.stage

                var salutation = ""
                var description = ""

                // The years view takes precedence over every other case, and the age is clamped so
                // a child under one year still reads as 1 year.
                if (me) {
                    val years = CalendarUtils.ageInYears(profileChild).coerceAtLeast(1)
                    salutation = resources.getQuantityString(R.plurals.salutation_module__salutation__baby__years, years, years)
                } else if (profileDay == dayDay) {
                    salutation =
                        when {
                            ChecklistUtils.isPregnancy(day) -> when (val days = day.dayOfWeek) {
                                // dayOfWeek 1 shows weeks only; otherwise the extra days are
                                // dayOfWeek minus 1, so dayOfWeek 4 in week 20 gives week 20 plus
                                // 3 days.
                                1 -> resources.getString(R.string.salutation_module__salutation__pregnancy__weeks, number)
                                else -> resources.getQuantityString(R.plurals.salutation_module__salutation__pregnancy__weeks_days, days - 1, number, days - 1)
                            }

                            ChecklistUtils.isNewborn(day) -> {
                                resources.getString(R.string.salutation_module__salutation__baby__newborn)
                            }

                            ChecklistUtils.isBaby(day) -> {
                                val months = day.month
                                // Babies with a month count of 0 fall back to a week count.
                                if (months > 0) {
                                    resources.getQuantityString(
                                        R.plurals.salutation_module__salutation__baby__months, months,
                                        months
                                    )
                                } else resources.getQuantityString(
                                    R.plurals.salutation_module__salutation__baby__weeks,
                                    number,
                                    number
                                )
                            }

                            else -> dr.user.name?.let { ttc ->
                                resources.getString(R.string.salutation_module__salutation__ttc, ttc)
                            } ?: ""
                        }
                } else if (ChecklistUtils.isPregnancy(day)) {
                    // For a different stage the greeting is coarser, giving only the week number.
                    salutation = resources.getString(R.string.salutation_module__salutation__pregnancy, number)
                } else if (ChecklistUtils.isBaby(day)) {
                    // Months and weeks together once month is above 0, else weeks old, else
                    // newborn when the week is 0; any other stage leaves the salutation empty.
                    val months = day.month
                    salutation =
                        if (months > 0) resources.getString(R.string.salutation_module__salutation__baby__months_weeks, months, number)
                        else if (number != 0) resources.getQuantityString(R.plurals.salutation_module__description__weeks_old, number, number)
                        else resources.getString(R.string.salutation_module__salutation__baby__newborn)
                }

                var dates = ""
                // No date range when either the current or the selected day counts as Ttc, or in
                // the years view.
                if (!ChecklistUtils.isTtc(profile) && !ChecklistUtils.isTtc(day) && !me) {
                    val startDate = MiscHelpers.formatDate(dr.startDate.timestamp)
                    val endDate = MiscHelpers.formatDate(dr.endDate.timestamp)
                    dates = "$startDate - $endDate"
                }

                // A description is only built outside the years view and before the child's first
                // birthday.
                context.resources?.let { res ->
                    if (!me && CalendarUtils.ageInYears(profileChild) < 1) {
                        val childDay = profileChild.stageDay
                        if (!ChecklistUtils.isBaby(childDay) || childDay.year < 1) {
                            val dur = day.childId
                            val childStage = childDay.stage
                            val childKey = childDay.childId
                            // The child's own stage differs from the shown one: describe how far apart they are.
                            if (childStage != dayDay && childKey == dur && childStage != dayDay && childKey == dur) {
                                if (ChecklistUtils.isPregnancy(day)) {
                                    val childPregWeeks = childDay.week
                                    // A positive difference means the child is past the viewed
                                    // week: a child at week 24 viewing week 20 gives 4 weeks ago,
                                    // and a difference of zero leaves the description empty.
                                    val difference = childPregWeeks - number
                                    if (difference != 0) {
                                        description = if (difference > 0) {
                                            res.getQuantityString(R.plurals.salutation_module__description__weeks_ago, abs(difference), abs(difference))
                                        } else {
                                            res.getQuantityString(R.plurals.salutation_module__description__weeks_ahead, abs(difference), abs(difference))
                                        }
                                    }
                                } else if (ChecklistUtils.isBaby(day)) {
                                    val childYmdDate = DateStrings.parseDateToMillis(childDay.date)

                                    // If either date fails to parse, the gap is 0 days; otherwise
                                    // the millisecond difference is divided into whole days.
                                    val days: Long = if (childYmdDate != null) {
                                        val ymdDate = DateStrings.parseDateToMillis(day.date)
                                        if (ymdDate != null) {
                                            (childYmdDate - ymdDate) / 86_400_000L
                                        } else {
                                            0L
                                        }
                                    } else {
                                        0L
                                    }

                                    // The day gap is adjusted by the child's day of week before
                                    // deciding whether it spans at least a week.
                                    val daysOrWeeks = days - childDay.dayOfWeek

                                    // Gaps under seven days in either direction leave the
                                    // description empty.
                                    if (abs(daysOrWeeks) >= 7) {
                                        val ago = daysOrWeeks > 0
                                        val absValue = abs(daysOrWeeks)
                                        // Six or more leftover days count as a full week.
                                        var totalWeeks = absValue / 7
                                        // Months are blocks of four weeks. For example, 41 days is
                                        // 5 weeks with 6 days left, rounded up to 6 weeks, which
                                        // gives 1 month and 2 weeks, while 40 days stays 5 weeks,
                                        // giving 1 month and 1 week.
                                        if (absValue % 7 >= 6) totalWeeks++
                                        val months = totalWeeks / 4
                                        val weeks = totalWeeks % 4

                                        description = if (ago) {
                                            if (months == 0L) {
                                                res.getQuantityString(R.plurals.salutation_module__description__weeks_ago, weeks.toInt(), weeks)
                                            } else {
                                                if (weeks == 0L) {
                                                    res.getQuantityString(R.plurals.salutation_module__description__months_ago, months.toInt(), months)
                                                } else {
                                                    // The weeks part is formatted on its own and
                                                    // embedded, while the outer plural form follows the
                                                    // month count.
                                                    val weeksFormatted = res.getQuantityString(R.plurals.salutation_module__description__weeks, weeks.toInt(), weeks)
                                                    res.getQuantityString(R.plurals.salutation_module__description__months_weeks_ago,
                                                        months.toInt(), months, weeksFormatted)
                                                }
                                            }
                                        } else {
                                            if (months == 0L) {
                                                res.getQuantityString(R.plurals.salutation_module__description__weeks_ahead, weeks.toInt(), weeks)
                                            } else {
                                                if (weeks == 0L) {
                                                    res.getQuantityString(R.plurals.salutation_module__description__months_ahead, months.toInt(), months)
                                                } else {
                                                    val weeksFormatted = res.getQuantityString(R.plurals.salutation_module__description__weeks, weeks.toInt(), weeks)
                                                    res.getQuantityString(R.plurals.salutation_module__description__months_weeks_ahead,
                                                        months.toInt(), months, weeksFormatted)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Always returns an update, even when all three strings are empty.
                SalutationUpdate(Salutation(salutation, dates, description))
            }
            4 -> {
                // True if the argument is the very ALL instance (identity, not equality);
                // otherwise only when every requested name is among the holder's key names, so an
                // empty set also gives true.
                val userTokens = (receiver as Token2Holder).asMap().keys.map(Key2::name)
                val strings = argument as Set<String>
                when {
                    strings === TokenSets.ALL -> true
                    else -> strings.all { it in userTokens }
                }
            }
            5 -> {
                val fragment = receiver as ShoppingChecklistDetailsFragment
                val `it` = argument as Section
                fragment.selectedItem = `it`
                // The selection is always stored, but the adapter is refreshed only while the
                // fragment is resumed.
                if (fragment.isResumed) {
                    fragment.adapter?.update(it, null)
                }
                // Progress is not recalculated while check changes are being ignored.
                if (!fragment.ignoreCheckChanges) {
                    fragment.viewModel?.calculateProgress(`it`)
                }
                Unit
            }
            // Does nothing and returns Unit.
            6 -> Unit
            8 -> {
                val params = argument as ToolsSplitterType

                // Try the remote config first.
                val remoteConfigValue = when (params) {
                    // Only BabyNames and BirthPreferences have a remote config value; any other
                    // type reports an unexpected error and returns null.
                    ToolsSplitterType.BabyNames -> (receiver as AdConfigLoader).repository.babyNamesConfig.value as String
                    ToolsSplitterType.BirthPreferences -> (receiver as AdConfigLoader).repository.birthPreferencesConfig.value as String
                    else -> {
                        ErrorThrower.throwUnexpected()
                        return null
                    }
                }

                // An empty remote value counts as missing data without any parsing.
                val remoteResult = if (remoteConfigValue.isEmpty()) {
                    ApiError("No remote config data", type = ApiErrorType.MissingData)
                } else {
                    val json = JsonUtils.parse<ToolsSplitterContentJson>(remoteConfigValue)
                    val config = json?.let { AdConfigLoader.resolveContent(it, params) }
                    if (config != null) ApiSuccess(config) else ApiError("Cannot parse JSON from the remote source", type = ApiErrorType.MissingData)
                }

                // Any remote failure, whether empty or unparsable, falls back to the stream that
                // contextFactory gives for this type.
                if (remoteResult is ApiSuccess) {
                    remoteResult
                } else {
                    // Fall back to the default source.
                    val context = (receiver as AdConfigLoader).contextFactory(params) as InputStream
                    // use closes the reader, and with it the stream, even if parsing throws.
                    val json = context.bufferedReader().use {
                        JsonUtils.parse<ToolsSplitterContentJson>(it)
                    }
                    val config = json?.let { AdConfigLoader.resolveContent(it, params) }
                    if (config != null) {
                        ApiSuccess(config)
                    } else {
                        ApiError("Cannot parse JSON from the default source", type = ApiErrorType.MissingData)
                    }
                }
            }
            9 -> {
                val holder = receiver as Video3Holder
                holder.setPlaylist(argument as PlaylistDetails)
                Unit
            }
            10 -> {
                val sl = (receiver as ContentBundle).data
                val repository = argument as HomeFeedStore
                val list = repository.statements.value as List<WeBelieveStatement>
                // Prefers the statement whose stageId matches the selected day's id as text, then
                // one whose phase is Default; with neither, the result is null.
                val statement = list.find { it.stageId == sl.selectedDay.id.toString() }
                    ?: list.find { it.phase == "Default" }
                if (statement != null) {
                    WeBelieveStatementUpdate(statement)
                } else {
                    null
                }
            }
            else -> {
                // Covers kind 7 and any unlisted kind: reads the provider's stream and parses it
                // with the given stage day.
                val `it` = argument as StageDay
                ErrorReporter.readStream((receiver as ProviderHolder).streamProvider.invoke() as InputStream, ParseLambda(`it`, 9))
            }
        }
    }
}
