package unnamed

/**
 * The sign-up screens' A/B test name, as their Snowplow registration context reports it: the
 * registration's "initial_reg_" prefix before the test's own name.
 */
object AnalyticsUtils {
    @JvmStatic
    fun formatTestName(testName: String): String = "initial_reg_$testName"
}

/** The welcome test variant's name in the sign-up tracking: its tracking tactic. */
fun CarouselItem.testName(): String = tactic

/**
 * The test name of a registration: its stage ("ttc", "preg" or "baby", as the registration screens
 * label it) and the tactic of the variant it was shown in, e.g. "preg_carousel".
 */
fun RegistrationMode.testName(): String {
    val stage = when (this) {
        is TtcRegistrationMode -> "ttc"
        is Pregnancy -> "preg"
        is ParentingInfo -> "baby"
    }
    return stage + "_" + abTestVariant.tactic
}
