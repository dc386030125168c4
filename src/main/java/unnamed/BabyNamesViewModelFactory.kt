package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * The factory of the baby names game's [BabyNamesViewModel] (LogMessageSupplier2 case 5, which
 * BabyNamesActivity asks for), filled from the app graph with what the view model's constructor
 * takes; the saved state comes from the creation extras. [kind] is the variant its builder names.
 */
class BabyNamesViewModelFactory(@JvmField val kind: Int) : ViewModelProvider.Factory {
    lateinit var application: PregBabyApplication
    lateinit var preferences: AppPreferences
    lateinit var dataSource: StreamFetcher
    lateinit var remoteConfig: BcRemoteConfig
    lateinit var loyaltyRepository: LoyaltyProgramRepo

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        BabyNamesViewModel(application, extras.createSavedStateHandle(), dataSource, preferences, remoteConfig, loyaltyRepository) as T
}
