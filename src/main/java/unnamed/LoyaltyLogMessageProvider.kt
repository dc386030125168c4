/*
 * When invoked, returns a fixed value chosen by caseIndex. Codes 13, 22, 23 and 24 give log
 * strings, code 25 gives a loyalty tracking metadata object, and any other index gives a fallback
 * string.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LoyaltyLogMessageProvider(val caseIndex: Int) : () -> Any {
    override fun invoke(): Any = when (caseIndex) {
        13 -> "onShowMyPointsTab"
        22 -> "\t- invalid: cached profile is for a different user"
        23 -> {
            // 300000 ms converts to 5.0 minutes, the number passed to surround with the two texts.
            val duration = 300000.toDuration(DurationUnit.MILLISECONDS)
            FormatUtils.surround(
                duration.toDouble(DurationUnit.MINUTES),
                "\t- invalid: expired, was loaded ",
                " min ago"
            )
        }
        24 -> "\t - valid"
        25 -> LoyaltyTrackingMetadata(
            "7fcb30d2e3de4f8581850cab8c676a4a",
            "settings",
            "",
            "settings",
            "loyalty",
            "settings_rewards",
            "",
            "",
            ""
        )
        else -> "trackFaqOptOutClick"
    }
}
