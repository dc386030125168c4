/*
 * Builds a DueDateCalculatorViewModel from the application and a SavedStateHandle drawn from the
 * creation extras, whatever class is asked for.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.PregBabyApplication

class ViewModelFactory12 : ViewModelProvider.Factory {
    /**
     * Must be assigned before create runs, since reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: PregBabyApplication

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras) =
            DueDateCalculatorViewModel(app, extras.createSavedStateHandle()) as T
}
