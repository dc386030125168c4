package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One daily insight of the home feed's insights list: a list row (DailyInsightItem, keyed by id),
 * the extra that opens its detail screen ("EXTRA.daily_insight") and the home-screen widget's
 * parcelable extra. Only the members its callers read so far.
 */
@Parcelize
data class DailyInsight(
    val id: Long?,
) : Parcelable
