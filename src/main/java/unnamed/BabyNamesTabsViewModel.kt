package unnamed

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The baby names tabs' view model (BabyNamesTabsActivity): the counts of the user's favorited,
 * liked and disliked names that title the three tabs, loaded through the baby names' GraphQL
 * source ([dataSource], the graph's StreamFetcher, as the baby names game reads it) on each
 * [refresh]; the activity refreshes on every resume.
 */
class BabyNamesTabsViewModel(
    application: PregBabyApplication,
    private val dataSource: StreamFetcher,
) : AndroidViewModel(application) {

    companion object {
        /** Builds the view model over the app graph's application and baby names source. */
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val component = App.appComponent
                return BabyNamesTabsViewModel(
                    component.applicationHolder.value as PregBabyApplication,
                    component.createStreamFetcher(),
                ) as T
            }
        }

        /** The three counts; each missing level counts as 0, so the total always has three numbers. */
        fun babynameReactionsTotal(data: BabynameReactions): BabyNameReactionsTotal {
            val favoriteCount = data.favorite?.babynameReactions?.totalCount ?: 0
            val likeCount = data.like?.babynameReactions?.totalCount ?: 0
            val dislikeCount = data.dislike?.babynameReactions?.totalCount ?: 0
            return BabyNameReactionsTotal(
                favoriteCount,
                likeCount,
                dislikeCount
            )
        }
    }

    /** The last load's result: null until the first load ends, then ApiSuccess or ApiError. */
    private val totals = MutableStateFlow<Any?>(null)

    /** Loads the counts again; a load that could not run leaves the last result in place. */
    suspend fun refresh() {
        val result = StoreHelper.runWithApi(dataSource.api, BabynameReactionsTotalQuery()) { data ->
            babynameReactionsTotal(data as BabynameReactions)
        }
        if (result != null) {
            totals.value = result
        }
    }

    /** Delivers each result to [callbacks] while [owner] is alive (the counts to onFeatureResult). */
    @Suppress("UNCHECKED_CAST")
    fun observe(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<BabyNameReactionsTotal>, tag: String) {
        deliver(owner, totals, callbacks as AppCalendarTabCallbacks<Any?>, tag)
    }
}
