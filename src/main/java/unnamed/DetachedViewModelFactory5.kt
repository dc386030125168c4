package unnamed

import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * Id 4 of ViewModelFactory5 (ViewModelFactory5.kt; the content view model) and its constructor,
 * which no file builds, kept apart so that they may stay out of the build.
 */
class DetachedViewModelFactory5 private constructor(
    val factoryId: Int,
    var app: PregBabyApplication?,
    var presenter: Any?,
    var interactor: Any?,
    var dataProvider: Any?
) : ViewModelProviderFactory {

    /**
     * Arguments are reordered: the ProfileRepository goes to presenter, the Analytics2 to
     * interactor and the MultiTypeHolder to dataProvider, as case 4 reads them.
     */
    constructor(
        app: PregBabyApplication,
        view: Analytics2,
        presenter: ProfileRepository,
        interactor: MultiTypeHolder
    ) : this(4, app, presenter, view, interactor)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel: BaseViewModel = when (factoryId) {
            4 -> {
                ContentViewModel2(
                    app!!,
                    interactor as Analytics2,
                    presenter as ProfileRepository,
                    dataProvider as MultiTypeHolder
                )
            }
            else -> throw IllegalArgumentException("factoryId $factoryId")
        }
        return viewModel as T
    }
}
