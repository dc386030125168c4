package unnamed

import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * Kinds of ViewModelFactory16 that no file builds (0-2, over names the tree does not hold), with the
 * creator-id constructor, kept apart so that they may stay out of the build.
 */
class DetachedViewModelFactory16(
    var application: PregBabyApplication?,
    var dependency: Any?,
    val creatorId: Int,
) : ViewModelProviderFactory {
    constructor(creatorId: Int) : this(null, null, creatorId)

    /**
     * Only the creator id picks the ViewModel. modelClass is never consulted.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Factories built from a creator id alone get their app and repo injected later
        val viewModel: ViewModel = when (this.creatorId) {
            // A missing app or repo throws UninitializedPropertyAccessException here. The branches
            // that use !! throw NullPointerException instead.
            // The birth preferences tool's view model; it keeps the plan's file itself (the same
            // file as the ScheduledTaskManager store this factory is given).
            0 -> BirthPreferencesViewModel(
                this.application ?: throw UninitializedPropertyAccessException("lateinit property app has not been initialized"),
            )
            // A dependency of the wrong type fails its cast with ClassCastException in every
            // branch.
            1 -> AppViewModel2(this.application!!, this.dependency as AppRepository2)
            2 -> AppViewModel3(
                this.application ?: throw UninitializedPropertyAccessException("lateinit property app has not been initialized"),
                this.dependency as AppRepository3? ?: throw UninitializedPropertyAccessException("lateinit property repo has not been initialized"),
            )
            else -> throw IllegalArgumentException("creatorId $creatorId")
        }
        return viewModel as T
    }
}
