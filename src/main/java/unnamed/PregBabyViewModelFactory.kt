/*
 * Builds one of two view models from the application, the preferences and the loyalty repository,
 * all pulled from the app component when the factory is constructed. The factoryType given at
 * construction decides the result: 0 yields GroupsViewModel, and any other value yields
 * LoyaltyRepository2.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.PregBabyApplication

class PregBabyViewModelFactory(
    private val factoryType: Int,
) : ViewModelProviderFactory {

    private val app: PregBabyApplication
    private val repository: LoyaltyProgramRepo
    private val preferences: AppPreferences

    /**
     * Both branches fetch the same three dependencies and differ only in the order the providers
     * are called; each val must be assigned in every branch.
     */
    init {
        val component = App.appComponent
        when (factoryType) {
            1 -> {
                app = component.applicationModule.application as PregBabyApplication
                preferences = component.appPreferencesProvider.get() as AppPreferences
                repository = component.providerU.get() as LoyaltyProgramRepo
            }
            else -> {
                app = component.applicationModule.application as PregBabyApplication
                repository = component.providerU.get() as LoyaltyProgramRepo
                preferences = component.appPreferencesProvider.get() as AppPreferences
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, so a factory built with 1 creates LoyaltyRepository2
        // whatever class is requested.
        return when (factoryType) {
            0 -> GroupsViewModel(preferences, repository, app) as T
            else -> LoyaltyRepository2(preferences, repository, app) as T
        }
    }
}
