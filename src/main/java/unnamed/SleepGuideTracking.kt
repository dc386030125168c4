package unnamed

import android.content.Context

/** A tap on a sleep guide category (lullabies ...) of this screen; see HomeScreenIntents. */
fun Context.trackSleepGuideCategory(category: String, trackingName: String) =
    HomeScreenIntents.trackSleepGuideCategory(this, category, trackingName)
