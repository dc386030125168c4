/*
 * Loads the content of three kinds of app widget from the current user's profile: a phase progress
 * value, the first stage card paired with that phase, or a belief statement picked from a bundled
 * JSON resource. loadData chooses one loader by kind. Each loader fetches the current user and
 * answers NoAccount without one, NoData when nothing fits, or Loaded with a one-entry Bundle
 * holding a parcelable under its own extra key. The companion's buildPhaseWidgetState turns the
 * user's mode into the phase value that both the progress and the article widgets carry.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.home.model.WeBelieveStatement
import android.app.Application
import android.content.Context
import android.content.ComponentName
import android.os.Bundle
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregnancytracker.R

/**
 * kind selects the content; the component name and widget ids go straight to the base loader.
 */
internal class ProfileCardLoader(
    private val application: Application,
    name: ComponentName?,
    ids: IntArray?,
    private val kind: Int,
) : AppWidgetDataLoader(application, name, ids) {

    /**
     * Fetched once at construction and cast, so a provider of another type fails here with
     * ClassCastException.
     */
    private val profileRepo =
        (App.appComponent.providerP.get() as ProfileRepository)
    
    /**
     * Kind 1 gives progress and 0 gives the article; every other value falls through to the belief
     * statement.
     */
    override suspend fun loadData(): Any? {
        return when (kind) {
            WIDGET_TYPE_PHASE_PROGRESS -> {
                loadUserPhaseProgressData()
            }
            WIDGET_TYPE_USER_PHASE_ARTICLE -> {
                loadUserPhaseArticleData()
            }
            else -> {
                loadWeBelieveStatement()
            }
        }
    }

    private suspend fun loadUserPhaseProgressData(): Any? {
        val user: User2? = profileRepo.fetchCurrentUser()
        return when {
            user == null -> NoAccount()
            else -> {
                // A mode the companion cannot map gives null, which becomes NoData.
                val progressData: ParcelableItem2? = buildPhaseWidgetState(application, user.mode)
                if (progressData == null) NoData()
                else Loaded(Bundle(1).apply {
                    putParcelable("EXTRA.user_phase_progress", progressData)
                })
            }
        }
    }

    private suspend fun loadUserPhaseArticleData(): Any? {
        val user: User2? = profileRepo.fetchCurrentUser()
        return when {
            user == null -> NoAccount()
            else -> {
                val progressData: ParcelableItem2? = buildPhaseWidgetState(application, user.mode)
                // The article needs the same phase value, so an unmapped mode stops here before
                // any database work.
                if (progressData == null) NoData()
                else {
                    // The result is a title and teaser pair, or null to signal NoData; aged-out
                    // users get fixed strings instead of a card.
                    val titleTeaser = when(user.mode) {
                        is AgedOut -> application.getString(R.string.aged_out_title) to application.getString(R.string.aged_out_text)
                        is UnsupportedValue -> null
                        else -> {
                            val stageDay = when (user.mode) {
                                is PreconceptionWrapper -> user.mode.fakeChild.stageDay
                                is PregnancyChildHolder -> user.mode.child.stageDay
                                is ToddlerWrapper -> user.mode.child.stageDay
                                is Infant -> user.mode.child.stageDay
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // First card mapped to the stage, in sort order
                            val readableDatabase = DatabaseHelper.getInstance(application).readableDatabase
                            // The stage day's name is its stage mapping id (preg20-3), as the cards'.
                            val card: Card? = try {
                                // Only the first row is read, so with several cards for one stage
                                // the lowest sortOrder wins.
                                readableDatabase.query("card", null, "stageMappingId IN (?)",
                                    arrayOf(stageDay.name), null, null, "sortOrder")
                            } catch (e: Throwable) {
                                // Any failure of the query is logged and treated as no card,
                                // giving NoData rather than an exception.
                                Logger2.error("UserPhaseArticleAppWidgetDataLoader", e, ConstantStringSupplier(3))
                                null
                            }?.use { cursor ->
                                if (cursor.moveToFirst()) Card(cursor, "") else null
                            }
                            // A missing or empty title drops the card; a missing teaser becomes an
                            // empty string.
                            card?.title?.takeIf { it.isNotEmpty() }?.let { it to (card.teaser ?: "") }
                        }
                    }
                    
                    if (titleTeaser == null) NoData()
                    else Loaded(Bundle(1).apply {
                        putParcelable("EXTRA.user_phase_article", UserPhaseArticle(titleTeaser.first, titleTeaser.second, progressData))
                    })
                }
            }
        }
    }

    private suspend fun loadWeBelieveStatement(): Any? {
        val user: User2? = profileRepo.fetchCurrentUser()
        if (user == null) return NoAccount()
        val metadata = user.getMetadata()
        return if (metadata == null) NoData()
        else {
            // Statements are matched by the metadata's start millis written as decimal text
            // against each statement's stageId.
            val statementDayKey = metadata.startMillis.toString()
            val resources = application.resources
            // The reader is closed by use; a parse result of null becomes an empty list, which
            // leads to NoData.
            val believeStatements = resources.openRawResource(R.raw.believe_statements).bufferedReader().use { reader ->
                JsonUtils.parse<List<WeBelieveStatement>>(reader).orEmpty()
            }
            // With no exact stage match, the last statement whose phase is Default is used; if
            // neither exists, the result is NoData.
            val statement =
                if (believeStatements.isEmpty()) null
                else believeStatements.firstOrNull { it.stageId == statementDayKey } ?:
                believeStatements.lastOrNull { it.phase == "Default" }
            if(statement == null) NoData()
            else Loaded(Bundle(1).apply {
                putParcelable("EXTRA.we_believe_statement", statement)
            })
        }
    }
    
    companion object {
        /**
         * The widgets' phase for the user's [mode]: preconception; the pregnancy week and its
         * trimester; an infant's stage month and week (as the profile's age label tells it) with the age in days as its
         * label; a toddler's or an aged-out child's age in years and months. A mode the app does not support has none.
         */
        @JvmStatic
        fun buildPhaseWidgetState(context: Context, mode: ParcelableItem): ParcelableItem2? = when (mode) {
            is PreconceptionWrapper -> PreconceptionPhase()
            is PregnancyChildHolder -> {
                val stage = mode.child.stageDay
                // Any trimester other than 1 or 2, including out-of-range values, is labelled as
                // the third.
                val trimesterText = when (stage.trimester) {
                    1 -> context.getString(R.string.first_trimester)
                    2 -> context.getString(R.string.second_trimester)
                    else -> context.getString(R.string.third_trimester)
                }
                PregnancyPhase(stage.weekNumber, trimesterText)
            }
            is Infant -> {
                val child = mode.child
                // Elapsed whole days are truncated and clamped at 0, so 36 hours gives 1 and a
                // future birth time gives 0.
                val ageDays = java.util.concurrent.TimeUnit.MILLISECONDS
                    .toDays(CalendarUtils.now().timeInMillis - child.birthdateTimestamp).toInt().coerceAtLeast(0)
                BabyPhase(child.stageDay.monthNumber, child.stageDay.weekNumber, context.resources.getQuantityString(R.plurals.n_days, ageDays, ageDays))
            }
            is ToddlerWrapper, is AgedOut -> {
                // Toddler and aged-out children share one age calculation; the cast is safe
                // because the branch matched one of the two types.
                val child = if (mode is ToddlerWrapper) mode.child else (mode as AgedOut).child
                val birth = CalendarUtils.fromMillis(child.birthdateTimestamp)
                val now = CalendarUtils.now()
                // Calendar months are 0-based, but only their difference is used, so the offset
                // cancels out.
                var months = (now.get(java.util.Calendar.YEAR) - birth.get(java.util.Calendar.YEAR)) * 12 +
                    now.get(java.util.Calendar.MONTH) - birth.get(java.util.Calendar.MONTH)
                // Takes away a month when this month's birthday day has not yet come. Born on day
                // 20, 22 calendar months later on day 10: 22 becomes 21, which gives 1 year and 9
                // months.
                if (now.get(java.util.Calendar.DAY_OF_MONTH) < birth.get(java.util.Calendar.DAY_OF_MONTH)) months--
                val years = months.coerceAtLeast(0) / 12
                val restMonths = months.coerceAtLeast(0) % 12
                AgedOutPhase(
                    years, context.resources.getQuantityString(R.plurals.years, years),
                    restMonths, context.resources.getQuantityString(R.plurals.months, restMonths),
                )
            }
            else -> null
        }

        /**
         * These values must match the kind given by whoever builds the loader.
         */
        const val WIDGET_TYPE_PHASE_PROGRESS = 1
        const val WIDGET_TYPE_USER_PHASE_ARTICLE = 0
    }
}
