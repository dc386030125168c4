package unnamed

import android.content.Context
import com.fenvetix.pregnancytracker.R

/** The memories screen's milestone titles (the header above each milestone's photos). */
object MilestoneTexts {

    /** Newborn, "N months" for a month of the first year, "1 year" from twelve months on. */
    @JvmStatic
    fun title(milestone: Milestone, context: Context): String = when (milestone) {
        is Month -> context.getString(R.string.memories__milestone__month, milestone.month)
        EmptyRecordA -> context.getString(R.string.memories__milestone__year)
        else -> context.getString(R.string.memories__milestone__newborn)
    }
}
