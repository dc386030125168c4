package unnamed

import android.content.Context
import com.fenvetix.analytics.snowplow.SnowplowManager

/**
 * Sends the onboarding consent steps' analytics (the consent hard stop's screen, as a dialog and
 * as a screen): the screen view of the step and the impression of its consent form, each with the
 * signed-in user's context. The step's name names both, e.g. HardStop gives "hard_stop".
 */
object AttestationSender {

    /** The step's screen view ("bc_android_<step>", of the "onboarding" section). */
    @JvmStatic
    fun sendScreenEvent(context: Context, step: OnboardingStep2) {
        val name = stepName(step)
        SnowplowManager.trackScreenView(
            context,
            "bc_android_$name",
            name,
            "onboarding",
            listOfNotNull(ParamFactory.buildUserContext(AppUtils5.getAppState()))
        )
    }

    /** The impression of the step's consent form. */
    @JvmStatic
    fun sendStepEvent(context: Context, step: OnboardingStep2) {
        val name = stepName(step)
        SnowplowManager.trackFormImpression(
            context,
            screen = "bc_android_$name",
            formId = "${name}_form",
            formPage = name,
            formType = "onboarding",
            contexts = listOfNotNull(ParamFactory.buildUserContext(AppUtils5.getAppState()))
        )
    }

    /** HardStop -> "hard_stop", AddressCapture -> "address_capture". */
    private fun stepName(step: OnboardingStep2): String =
        step.name.replace(Regex("(?<=[a-z])(?=[A-Z])"), "_").lowercase()
}
