/*
 * Maps a case index to a value built on each call: a fixed log string, a separator line, a landing
 * action, fixed tracking metadata or a new view-model factory. The factory cases fill their fields
 * from the component in AppComponentHolder, read when invoke runs, so that holder must be set
 * first. Any index without a branch, such as 13 or 22 to 25, throws IllegalStateException.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Kinds of LoyaltyLogMessageProvider that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedLoyaltyLogMessageProvider(val caseIndex: Int) : () -> Any {
    /**
     * The result type is Any, so each caller must cast it to what its own case yields.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> "- notifications permission is missing"
        1 -> "*COMPLETE"
        // Cases 2, 6 and 8 give the same 40-dash separator line.
        2 -> "-".repeat(40)
        3 -> "*RE-SCHEDULE"
        4 -> "- missing a user"
        5 -> "- missing an active child"
        6 -> "-".repeat(40)
        7 -> "- cancel old works"
        8 -> "-".repeat(40)
        9 -> {
            val factory = DetachedAppViewModelFactory2(3)
            val component = AppComponentHolder.appComponent
            // The application must be a PregBabyApplication, or this cast throws. The same holds
            // in every factory case below.
            factory.application = component.applicationModule.application as PregBabyApplication
            factory.settings = component.settingsProvider.get()
            factory.repository = component.getRepository()
            factory.tracker = component.trackerProvider.get()
            factory.dispatcher = component.dispatcherProvider.get()
            factory
        }
        // Kind 10 yields Unit rather than a message string.
        10 -> Unit
        // Kinds 11 and 12 give actions built with the same argument, and kind 14 differs only by
        // passing 1.
        11 -> LoyaltyLandingAction(0)
        12 -> LoyaltyLandingAction(0)
        14 -> LoyaltyLandingAction(1)
        15 -> {
            // Each call builds a new factory, and each provider is asked for its value at that
            // moment.
            val factory = ViewModelFactory13(5)
            val component = AppComponentHolder.appComponent
            factory.application = component.applicationModule.application as PregBabyApplication
            factory.profile = component.profileProvider.get()
            factory.loyaltyRepository = component.loyaltyRepositoryProvider.get()
            factory
        }
        16 -> {
            // Kinds 16 and 18 fill the same two fields and differ only in the constructor
            // argument.
            val factory = ViewModelFactory7(0)
            val component = AppComponentHolder.appComponent
            factory.application = component.applicationModule.application as PregBabyApplication
            factory.loyaltyRepository = component.loyaltyRepositoryProvider.get()
            factory
        }
        17 -> "data received"
        18 -> {
            val factory = ViewModelFactory7(1)
            val component = AppComponentHolder.appComponent
            factory.application = component.applicationModule.application as PregBabyApplication
            factory.loyaltyRepository = component.loyaltyRepositoryProvider.get()
            factory
        }
        19 -> "refreshLoyaltyProgramUserProfile"
        20 -> "refreshLoyaltyProgramUserProfile: not supported for current locale"
        21 -> "refreshLoyaltyProgramUserProfile: error"
        // A new metadata object with the same nine constant arguments is built on every call.
        26 -> LoyaltyTrackingMetadata(
            "7fcb30d2e3de4f8581850cab8c676a4a",
            "settings",
            "",
            "settings",
            "settings_rewards_list",
            "settings_loyalty_rewards",
            "",
            "",
            ""
        )
        27 -> "trackScreenViewFaq"
        // Kinds 19 to 21 and 27 to 28 are plain fixed labels with no side effects.
        28 -> "trackOnEnrollClick"
        else -> throw IllegalStateException("DetachedLoyaltyLogMessageProvider: no kind " + caseIndex)
    }
}
