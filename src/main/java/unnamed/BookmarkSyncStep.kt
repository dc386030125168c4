package unnamed

import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarkStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach

/**
 * The article screen's sync step (MainViewModel's syncController, one of its store components):
 * over the delivery source's database ([delivery]) and the signed-in user ([profiles]), each change
 * of the user or of the Bookmarks table reads the user's bookmarks (BookmarkStore) and hands them
 * to [deliver] as a [ReceivedUpdate] (SuspendSteps.deliverUpdate: MainViewModel.onUpdate).
 * R8 had merged it with the mode-picking flow wrapper ActionStep under one name.
 */
class BookmarkSyncStep(
    private val delivery: ResponseDelivery,
    private val profiles: ProfileRepository,
    private val deliver: suspend (ReceivedUpdate) -> Unit,
) : ViewStateHolder {

    override fun getState(): Flow<Any?> {
        val database = delivery.daoProvider.database
        val store = BookmarkStore(database)
        return combine(profiles.userState, database.invalidationTracker.createFlow("Bookmarks")) { user, _ ->
            ReceivedUpdate(user?.let { store.load(it.globalId) }.orEmpty())
        }.onEach { deliver(it) }
    }
}
