/*
 * Supplier chosen by index: one index launches registration work, and the others read intent
 * extras or consent card data from the activity.
 */
package unnamed

import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivityValueExchange
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground

class SignupConsentExtractor(val activity: SignupConsentActivityValueExchange, val index: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        // Any index above 4 or below 0 reads the state picker flag, which is false when the extra
        // or the intent is missing.
        when (index) {
            0 -> {
                val viewModel = activity.getViewModel()
                // The cast throws ClassCastException if the binding holds another layout type, and
                // this branch returns Unit.
                CoroutineLauncher.launch(
                    viewModel.scope, null, null,
                    RegistrationCallbacks(
                        viewModel, ProfileUtils.textOrNull(
                            activity.binding
                                .textInputLayout as TextInputLayoutWithErrorBackground
                        ), null, 18
                    ),
                    3
                )
                return Unit
            }
            // Email and password are null when there is no intent or no such extra.
            1 -> return activity.getIntent()?.getStringExtra("EXTRA.email")
            2 -> return activity.getIntent()?.getStringExtra("EXTRA.password")
            3 -> return SignupConsentActivityValueExchange.readConsentCardData(activity)
            4 -> return IntentUtils.getExtra(
                "EXTRA.registrationMode",
                activity.getIntent()
            )
            else -> return activity.getIntent()?.getBooleanExtra(
                "EXTRA.statePickerShown",
                false
            ) ?: false
        }
    }
}
