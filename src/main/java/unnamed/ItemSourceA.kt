package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * The loyalty point history screen's view model: the pages of point events loaded so far (each
 * an [ApiResult] of a [LoyaltyPointHistoryPage], a [ConsentDisabledState] while one is loading),
 * shown as the screen's point-history state. [ItemSyncLambda] (kind 0) loads the next page.
 */
class ItemSourceA(app: PregBabyApplication, @JvmField val repo: LoyaltyProgramRepo) : BaseViewModel(app) {

    /** Held while a page loads; a load asked for meanwhile is dropped. */
    @JvmField
    val mutex = Mutex()

    /** The loaded pages, in order. */
    @JvmField
    val pages = MutableStateFlow<List<ConsentFeedData>>(emptyList())

    override val uiState: LiveData<Any?> = stateIn(
        this,
        pages.transform { value -> ChecklistFlagStep(this, app, 3).emit(value) },
    )

    init {
        loadMore()
    }

    /** Loads the page after the last one loaded, if there is one. */
    fun loadMore() {
        viewModelScope.launch { ItemSyncLambda(0, this@ItemSourceA).invoke() }
    }

    /**
     * Delivers the point-history state to [callbacks] while [owner] is alive, as the feature
     * loaders get theirs ([attach]): the content's data as the feature result, an empty state to
     * onEmptyState, an error to onError.
     */
    fun observe(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<Any?>, tag: String) {
        attach(owner, callbacks, tag)
    }

    /** Drops the loaded pages and loads the first one again. */
    fun reload() {
        pages.value = emptyList()
        loadMore()
    }
}
