/*
 * Provides pregnancy-progress math, an Executor adapter and a card selection helper, plus three
 * fields that the functions do not touch. getTrimesterProgress reads the trimester boundary weeks
 * from integer resources and turns the current week into a percentage for each trimester.
 * withSelected rebuilds data-class cards with a new selection flag.
 */
package unnamed
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.app.Application
import android.app.UiModeManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Path
import android.os.Handler
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.fenvetix.pregnancytracker.R
import android.os.PowerManager
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.localytics.androidx.Localytics
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.channels.BufferOverflow
import org.json.JSONException
import org.json.JSONObject

/**
 * Functions of %s that nothing in the tree calls (library internals and helpers whose callers are not in
 * the tree), kept apart so that they may stay out of the build.
 */
object DetachedAppUtils {
    /** (From AppUtils' top level; nothing reads it.) */
    @JvmField
    val marker = Marker(23)

    /** (From AppUtils' top level; nothing reads it.) */
    @JvmField
    val initState = InitState()

    /**
     * Earlier trimesters read 100 and later ones 0, and integer division truncates. With
     * boundaries of, say, 12, 26 and 40, week 20 gives (100, (20 - 12) * 100 / 14 = 57, 0). The
     * boundaries must strictly increase and the first must not be 0, or a division by zero throws.
     */
    fun getTrimesterProgress(application: Application, pregnancy: PregnancyInfo): TrimesterProgress {
        // The not-started and finished cases are settled before any resource is read.
        if (PregnancyStatus.isNotStarted(pregnancy)) {
            return TrimesterProgress(0, 0, 0)
        }
        if (PregnancyStatus.isFinished(pregnancy)) {
            return TrimesterProgress(100, 100, 100)
        }
        val resources = application.resources
        val week = pregnancy.currentWeek
        val firstEnd = resources.getInteger(R.integer.first_trimester_end)
        val secondEnd = resources.getInteger(R.integer.second_trimester_end)
        val thirdEnd = resources.getInteger(R.integer.third_trimester_end)
        if (week <= firstEnd) {
            return TrimesterProgress(week * 100 / firstEnd, 0, 0)
        }
        if (week <= secondEnd) {
            return TrimesterProgress(100, (week - firstEnd) * 100 / (secondEnd - firstEnd), 0)
        }
        return TrimesterProgress(100, 100, (week - secondEnd) * 100 / (thirdEnd - secondEnd))
    }

    /**
     * Each call wraps the executor in a new dispatcher.
     */
    fun asTaskDispatcher(executor: Executor): TaskDispatcher = ExecutorTaskDispatcher(executor)

    /**
     * Data-class cards are copied with the new flag and never changed in place; FixedCard and
     * SpacerCard come back as they are. Because this when is an expression, it must cover every
     * FeedCard kind, so adding a kind needs a branch here.
     */
    fun withSelected(card: FeedCard, selected: Boolean): FeedCard = when (card) {
        is StandardCard -> card.copy(isSelected = selected)
        is LinkCard -> card.copy(isSelected = selected)
        is DatedCard -> card.copy(isSelected = selected)
        is DetailedCard -> card.copy(isSelected = selected)
        is FixedCard -> card
        is SpacerCard -> card
    }

    // AppUtils' shared components field, which nothing reads.
    @JvmField
    var sharedComponents: SharedComponents? = null

}
