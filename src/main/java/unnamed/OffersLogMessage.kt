package unnamed

/**
 * The offers screen's error line, built only when the logger writes it: kind 4, the lead-gen screen
 * could not be shown (no fragment for it) on the given activity.
 */
class OffersLogMessage(private val activity: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = "Unable to show leadgen screen in $activity"
}
