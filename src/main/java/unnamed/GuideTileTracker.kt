package unnamed

import android.content.Context

/**
 * What a guide landing screen's tiles report with: the screen, which guide it shows and the
 * screen tag of the current screen view, handed to the landing adapter.
 */
class GuideTileTracker(
    val context: Context,
    val guideType: GuideType,
    val screenTag: String
)
