/*
 * Builds one view model kind, chosen by creatorId, from an application and a single repository
 * held as Any. The dependency's runtime type must fit the chosen kind, or create fails with a
 * ClassCastException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.PregBabyApplication

class ViewModelFactory16(
    var application: PregBabyApplication?,
    var dependency: Any?,
    val creatorId: Int,
) : ViewModelProviderFactory {
    /**
     * Fixes the kind to 5, so this constructor always builds a DetailsViewModel.
     */
    constructor(application: PregBabyApplication, dependency: NotificationRepository) : this(application, dependency, 5)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Kinds 0-2 and the creator-id constructor, which no file builds, stand in DetachedViewModelFactory16.
        val viewModel: ViewModel = when (this.creatorId) {
            3 -> EntryViewModel(this.application!!, this.dependency as GrowthTrackerRepository)
            // Kind 4 and the fallback report a null application or repository as an uninitialized
            // lateinit property. Kinds 3 and 5 throw NullPointerException on a null application
            // instead.
            4 -> HomeViewModel(
                this.application ?: throw UninitializedPropertyAccessException("lateinit property app has not been initialized"),
                this.dependency as MidwifeChecklistRepository? ?: throw UninitializedPropertyAccessException("lateinit property repo has not been initialized"),
            )
            5 -> DetailsViewModel(this.application!!, this.dependency as NotificationRepository)
            else -> ApplicationViewModelFactory(
                this.application ?: throw UninitializedPropertyAccessException("lateinit property app has not been initialized"),
                this.dependency as StoryRepository? ?: throw UninitializedPropertyAccessException("lateinit property repo has not been initialized"),
            )
        }
        // Unchecked cast: modelClass is never compared with the built model, so a mismatch
        // surfaces only where the caller uses the result.
        return viewModel as T
    }
}
