package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The memory details screen's view model (MemoryDetailsActivity, built by ViewModelFactoryImpl
 * over the media-file repository): the memories of the user's child the screen was opened for,
 * read again whenever the MediaFiles table changes, and the screen's edits written back. An
 * edited or deleted memory comes marked Updated or Deleted, so the media sync sends the change.
 */
class DetailViewModel(
    application: PregBabyApplication,
    @JvmField val repository: Repository2,
) : BaseViewModel(application) {

    /** The user and child whose memories are shown; null until the screen loads them. */
    private val input = MutableStateFlow<DetailInput?>(null)

    /** The child's memories, by month. */
    val memories: Flow<List<Memory2>> = input.filterNotNull().flatMapLatest { detail ->
        repository.dao.watchMemories(detail.userId, detail.childId)
    }

    /**
     * Connects the screen while [owner] is alive: no list yet goes to onEmptyFeatureResult, each
     * list to onFeatureResult. [tag] names the screen in the log.
     */
    fun observe(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<List<Memory2>>, tag: String) {
        callbacks.onEmptyFeatureResult()
        memories.asLiveData().observe(owner) { list ->
            Logger2.debug(tag, null) { "Memories: ${list.size}" }
            callbacks.onResult(list)
            callbacks.onFeatureResult(list, false)
        }
    }

    /** Shows the memories of [userId]'s child [childId]. */
    suspend fun loadMemories(userId: String, childId: Long) {
        input.emit(DetailInput(userId, childId))
    }

    /** Stores the edited memory (its description, marked Updated). */
    suspend fun updateMemory(memory: Memory2) {
        repository.dao.update(listOf(memory))
    }

    /** Stores the memory marked Deleted; the media sync removes it and the list drops it. */
    suspend fun deleteMemory(memory: Memory2) {
        repository.dao.update(listOf(memory))
    }
}
