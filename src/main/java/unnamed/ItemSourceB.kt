package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * The loyalty rewards list's view model: the pages of rewards loaded so far (each an [ApiResult]
 * of a [LoyaltyRewardsPage], a [ConsentDisabledState] while one is loading). [ItemSyncLambda]
 * (kind 1) loads the next page.
 */
class ItemSourceB(app: PregBabyApplication, @JvmField val repo: LoyaltyProgramRepo) : BaseViewModel(app) {

    /** Held while a page loads; a load asked for meanwhile is dropped. */
    @JvmField
    val mutex = Mutex()

    /** The loaded pages, in order. */
    @JvmField
    val pages = MutableStateFlow<List<ConsentFeedData>>(emptyList())

    override val uiState: LiveData<List<ConsentFeedData>> = stateIn(this, pages)

    init {
        loadMore()
    }

    /** Loads the page after the last one loaded, if there is one. */
    fun loadMore() {
        viewModelScope.launch { ItemSyncLambda(1, this@ItemSourceB).invoke() }
    }

    /** Drops the loaded pages and loads the first one again. */
    fun reload() {
        pages.value = emptyList()
        loadMore()
    }
}
