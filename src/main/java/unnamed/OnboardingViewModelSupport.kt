@file:JvmName("OnboardingViewModelSupport")

package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The sign-up consent screen's submit (OnboardingViewModel.submitConsents): the user's choices on
 * [items] are kept in the view model's consent store (the screen hands them back with field errors),
 * then SignUpController validates the form and creates the account, as the sign-up form's own view
 * model does; its field errors, the consent checks and the result reach the screen as events.
 */
fun submitConsents(
    viewModel: OnboardingViewModel,
    submitOption: SignUpOption,
    registrationMode: RegistrationMode,
    email: String?,
    password: String?,
    state: CharSequence?,
    stateFieldVisible: Boolean,
    consentFeed: ConsentFeed?,
    items: List<ConsentView>,
) {
    val inputs = items.map { UserConsentInput(it.consent.name, it.isChecked()) }
    viewModel.repository.setUserConsents(inputs)
    val controller = viewModel.contentLoader
    viewModel.viewModelScope.launch {
        controller.submitForm(
            registrationMode, email, password, state?.toString(), stateFieldVisible, consentFeed, items, inputs, true
        ) { mode, mail, pass, region, consent ->
            controller.emitSignUpResult(submitOption, mode, mail, pass, region ?: RegionCode.DEFAULT_REGION, consent)
        }
    }
}

/**
 * The consent screen's US state lookup (OnboardingViewModel hands it to SignUpController and to the geo
 * prefill): the region of a state code from the view model's states store, null outside the US market.
 * Variant 0 (the geolocated state's) also loads the consent feed for the state found.
 */
fun onboardingRegionLookup(viewModel: OnboardingViewModel, variant: Int): suspend (String) -> RegionCode? = { code ->
    val region = viewModel.consentManager?.lookupRegion(code)
    if (variant == 0) viewModel.profileManager.load(region)
    region
}
