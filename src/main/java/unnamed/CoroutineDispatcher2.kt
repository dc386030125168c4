package unnamed

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

/**
 * The transformLatest bodies (collector, value) of several view models, one class; [kind] picks the
 * body and [owner] is the view model. Built as (continuation, owner, kind).
 * 24: the growth tracker's records of the user's active child (GrowthTrackerViewModel);
 * 26: the is-it-safe items of a category and rating (PreferencesViewModel). Kind 10
 * (AppViewModel2, which only a detached factory builds; its search role is
 * CalendarSearchViewModel's) has no body here.
 */
class CoroutineDispatcher2(
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val owner: Any?,
    private val kind: Int,
) : suspend (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: Any?, value: Any?): Any? {
        when (kind) {
            24 -> growthRecords(collector as FlowCollector<Any?>, value as User2?)
            26 -> itemsByRating(collector as FlowCollector<Any?>, value as CategoryByRating)
            else -> throw IllegalStateException("CoroutineDispatcher2: no kind $kind")
        }
        return Unit
    }

    /** The records of the user's active child, again on every change; none without a user or child. */
    private suspend fun growthRecords(collector: FlowCollector<Any?>, user: User2?) {
        val repository = (owner as GrowthTrackerViewModel).repository
        val child = user?.let { BabyProfileUtils.getActiveChild(it) }
        if (user == null || child == null) {
            collector.emitAll(flowOf(emptyList<GrowthTrackerRecord>()))
        } else {
            collector.emitAll(repository.observeRecords(user.globalId, child))
        }
    }

    /**
     * Loading, then the rows of the category (every category when it is null) with the rating, by
     * title, as SectionsData (the categories they fall in, the rows, no category chosen); a failed
     * read is the error.
     */
    private suspend fun itemsByRating(collector: FlowCollector<Any?>, request: CategoryByRating) {
        val application = (owner as PreferencesViewModel).getApplication<Application>()
        collector.emit(ResourceLoading())
        val rating = when (request.rating) {
            Rating2.Safe -> "safe"
            Rating2.Caution -> "caution"
            Rating2.Unsafe -> "unsafe"
            else -> null
        }
        val selection = listOfNotNull(request.category?.let { "category=?" }, rating?.let { "rating=?" }).joinToString(" AND ")
        val args = listOfNotNull(request.category, rating).toTypedArray()
        val result = try {
            val items = withContext(Dispatchers.IO) { queryIsItSafeItems(application, selection, args) }
            ResourceSuccess(SectionsData(items.map { it.category }.distinct(), items, null))
        } catch (e: android.database.SQLException) {
            ResourceError(cause = e, request = request)
        }
        collector.emit(result)
    }
}
