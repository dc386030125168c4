/*
 * Creates the onboarding or consent hard stop view model, and both get the same four dependencies.
 * Only kind 1 fills those lateinit fields itself, in init, from App.appComponent. Any other
 * instance must have all four set before create, or reading them throws
 * UninitializedPropertyAccessException. Kind 1 builds UserConsentHardStopViewModel, since only
 * kind 0 yields onboarding.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.PregBabyApplication

class ViewModelFactory4(val kind: Int) : ViewModelProviderFactory {
  lateinit var app: PregBabyApplication
  lateinit var profileRepo: ProfileRepository
  lateinit var consentRepo: ResourceHelper
  lateinit var geoRepo: TaggedHolder2

  init {
    // Kind 1 is the only kind that resolves its dependencies at construction.
    if (kind == 1) {
      app = App.appComponent.applicationHolder.value as PregBabyApplication
      profileRepo = (App.appComponent.providerP.get() as ProfileRepository)
      consentRepo = App.appComponent.createResourceHelper()
      geoRepo = App.appComponent.createGeoTaggedHolder()
    }
  }

  /**
   * Kind 0 builds an OnboardingViewModel and any other kind the consent hard stop's UserConsentHardStopViewModel. Both get a
   * SavedStateHandle taken from extras.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
    return when (kind) {
      0 -> OnboardingViewModel(app, profileRepo, consentRepo, geoRepo, CalendarUtils.savedStateHandle(extras))
      else -> UserConsentHardStopViewModel(app, profileRepo, consentRepo, geoRepo, CalendarUtils.savedStateHandle(extras))
    } as T
  }
}
