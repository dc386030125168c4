package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * The factory producer that ShoppingChecklistActivity hands to its ViewModelLazy; [kind] names the
 * screen (4: the shopping checklist, whose [ProgressViewModel] is built over the application, the
 * app component's multi-type holder and the preferences).
 */
class SharedFactoryProducer(val kind: Int) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = when (kind) {
        4 -> object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val component = App.appComponent
                return ProgressViewModel(
                    component.applicationHolder.value as PregBabyApplication,
                    component.createMultiTypeHolder(),
                    component.providerC.get() as AppPreferences
                ) as T
            }
        }
        else -> throw IllegalArgumentException("No view model factory of kind $kind")
    }
}
