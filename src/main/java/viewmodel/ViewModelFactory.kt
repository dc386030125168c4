package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import unnamed.AppComponentHolder

/** Builds the password reset screen's view model over the app's profile repository. */
class ViewModelFactory(
    private val application: PregBabyApplication,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val repository = AppComponentHolder.appComponent.profileRepoProvider.get()
        return ResetPasswordViewModel(application, repository) as T
    }
}
