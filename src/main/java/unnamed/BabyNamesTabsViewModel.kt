package unnamed

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * The baby names list screen's view model (BabyNamesTabsActivity): the user's reaction totals,
 * which title the favorites, likes and dislikes tabs. Each refresh asks the server again.
 */
class BabyNamesTabsViewModel(
    application: Application,
    private val dataSource: StreamFetcher,
) : BaseViewModel(application) {

    /** null while loading, then the ApiSuccess of the totals or the ApiError of the load. */
    override val state = MutableLiveData<Any?>(null)

    /** Loads the reaction totals again. */
    suspend fun refresh() {
        state.postValue(
            StoreHelper.runWithApi(dataSource.api as StoreHelper, BabynameReactionsTotalQuery()) { data ->
                babynameReactionsTotal(data as BabynameReactions)
            }
        )
    }

    /**
     * Delivers the totals to [callbacks] while [owner] is alive: each value to onResult, then
     * loading to onEmptyFeatureResult, a failed load (logged under [tag]) to onError and the
     * totals to onFeatureResult.
     */
    fun observe(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<BabyNameReactionsTotal>, tag: String) {
        state.observe(owner) { value ->
            callbacks.onResult(value)
            when (value) {
                null -> callbacks.onEmptyFeatureResult()
                is ApiSuccess<*> -> callbacks.onFeatureResult(value.data as BabyNameReactionsTotal, false)
                is ApiError -> {
                    Logger2.error(tag, value.cause, value.message)
                    callbacks.onError(value.message, value.cause)
                }
            }
        }
    }

    /** Builds the view model over the app graph's GraphQL source, as the baby names game's is. */
    object Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val component = AppComponentHolder.appComponent
            return BabyNamesTabsViewModel(
                component.applicationHolder.value as PregBabyApplication,
                component.createStreamFetcher(),
            ) as T
        }
    }
}
