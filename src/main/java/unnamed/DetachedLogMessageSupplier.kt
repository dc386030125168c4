/*
 * Produces a log line or a small value from target when invoked, chosen by kind. Most kinds cast
 * target to one event type and join it with a fixed prefix, so the string work is done only when
 * invoke runs. A few kinds do more: reading a fragment argument, popping a back stack or leaving a
 * screen, or finding an enum entry by name. Kinds 11 and 22, and any value outside 0 to 28, throw
 * IllegalStateException.
 */
package unnamed

import com.adsbynimbus.NimbusError
import com.fenvetix.abtests.entity.NativeTour
import com.fenvetix.abtests.entity.RemoteConfigVariant
import com.fenvetix.pregbaby.ui.nochild.NoChildActivity

/** Lazily builds log messages and small values; [kind] selects which one. */
/**
 * Kinds of LogMessageSupplier that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedLogMessageSupplier(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        val target = this.target
        // A target of the wrong type for the kind throws ClassCastException at its cast.
        when (kind) {
            0 -> {
                val event = target as ClaimErrorEvent
                // The whole event is concatenated, so its toString follows its type field in the
                // message.
                return "onClaimError: type=" + event.type + ", event=" + event
            }
            1 -> return "onConfirmFulfillmentAddress: event=" + (target as FulfillmentAddressEvent)
            2 -> return "onValidationErrorStreetAddress: event=" + (target as StreetAddressError)
            3 -> return "onValidationErrorZipCode: event=" + (target as ZipCodeError)
            4 -> return "onValidationErrorFirstName: event=" + (target as FirstNameError)
            5 -> return "onValidationErrorStateCode: event=" + (target as StateCodeError)
            6 -> return "onValidationErrorCity: event=" + (target as CityError)
            7 -> return "onValidationErrorLastName: event=" + (target as LastNameError)
            8 -> return "onClaimError: " + (target as ClaimFailure)
            9 -> return "onClaimSuccess: " + (target as ClaimSuccess)
            10 -> return "onClaimUserSuspended: " + (target as ClaimUserSuspendedEvent)
            12 -> return "startSessionStreakChallenge: start new challenge - " + (target as SessionStreakChallenge)
            13 -> return "createUpdatedStreakChallenge: activeChallenge=" + (target as ActiveChallenge)
            14 -> {
                val arguments = (target as StreakStepsFragment).arguments
                // Falls back to 1 only when the fragment has no arguments. With arguments but no
                // ARGS.totalSteps key, getInt returns 0.
                return arguments?.getInt("ARGS.totalSteps") ?: 1
            }
            15 -> return "updateTimerView: " + (target as TimerState)
            // A null target or missing metadata makes the message end in null rather than
            // throwing.
            16 -> return "onMediaItemTransition: " + (target as PlaybackItem?)?.metadata?.title
            17 -> return "onCustomCommand: " + (target as CustomCommand).action
            18 -> {
                val action = target as TabAction
                action.extras?.keySet()
                return "\t- action=" + action
            }
            19 -> return "Unsupported media type: " + (target as MediaContent.Item).mediaType()
            20 -> return "onCreateMenu: " + (target as MenuScreen).javaClass.simpleName
            21 -> return "Execute ad request: " + describeAdPayload((target as AdRequest).payload)
            23 -> {
                val error = target as NimbusError
                val errorType = error.a
                val message = error.message
                return "Nimbus bidding request FAILURE: " + errorType + ", " + message
            }
            24 -> {
                val activity = target as NoChildActivity
                // Pops one entry if the back stack has any; only an empty stack leaves through the
                // exit navigator. Returns Unit because no message is produced.
                if (activity.supportFragmentManager.backStackEntryCount > 0) {
                    activity.supportFragmentManager.popBackStack()
                } else {
                    activity.exitNavigator().exit(activity)
                }
                return Unit
            }
            25 -> {
                val arguments = (target as NotificationFragment).arguments
                val typeName = arguments?.getString("ARGS.notificationType")
                // Yields null when the argument is absent or matches no entry name. The match is
                // exact and case-sensitive.
                return NotificationType.entries.firstOrNull { it.name == typeName }
            }
            26 -> return "saveState: " + (target as SavedFormState)
            27 -> return "saveState: " + (target as SavedEditorState)
            28 -> return "validateConsents: inconsistency, no view for consent " + (target as Consent)
            else -> throw IllegalStateException("DetachedLogMessageSupplier: no kind " + kind)
        }
    }
}
