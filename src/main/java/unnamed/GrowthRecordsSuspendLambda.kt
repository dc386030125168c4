/*
 * Turns a calendar state into a stream of growth records: each call reads the account and the
 * selected day or month from a CalendarHolder and forwards a matching flow to the collector.
 * Without an account or media source it forwards a CollectorAdapter2 holding an empty collection.
 * Otherwise it opens a Room flow on the GrowthTrackerRecord table, bounded by the first and last
 * millisecond of the period, and owner supplies the repository whose database is queried.
 */
package unnamed

import androidx.room.coroutines.createFlow
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

/**
 * kind 0 selects the day query and any other value the month query; if owner.source is not a
 * GrowthTrackerRepository, the cast throws ClassCastException.
 */
final class GrowthRecordsSuspendLambda(
        private val kind: Int,
        private val owner: ConsentEntry) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, data: Any?) {
        when (kind) {
            0 -> {
                // records of the selected day
                val state = (data as CalendarHolder).state
                val account = state.account
                // With no account there is nothing to query, so the day branch yields an empty
                // list.
                val flow: Flow<Any?> = if (account == null) {
                    CollectorAdapter2(emptyList<Any?>(), 7)
                } else {
                    val mediaSource = DimensionUtils.getMediaSource(account)
                    if (mediaSource == null) {
                        CollectorAdapter2(emptyList<Any?>(), 7)
                    } else {
                        val repository = owner.source as GrowthTrackerRepository
                        val globalId = account.globalId
                        val day = state.selectedDay
                        val store = repository.database.growthTrackerStore()
                        val childId = mediaSource.childId
                        val dayStart = MiscHelpers.startOfDayMillis(day.timeInMillis)
                        // last millisecond of the selected day
                        val dayEnd = Calendar.getInstance().run {
                            timeInMillis = dayStart
                            add(Calendar.DATE, 1)
                            timeInMillis -= 1
                            timeInMillis
                        }
                        val dao = store
                        // Room reruns the query whenever the GrowthTrackerRecord table changes,
                        // and distinctUntilChanged drops a result equal to the one before.
                        val records = createFlow(dao.db, false, arrayOf<String>("GrowthTrackerRecord"), GrowthRecordQuery(globalId, childId, ViewUtils.statusToString(SyncStatus.Deleted), dayStart, dayEnd, 0)).distinctUntilChanged()
                        val recordsFlow = FlowTransformWrapper(records, 29)
                        // flowOn moves only the upstream, the Room query and GrowthRecordsFlow,
                        // onto Dispatchers.IO; the collector keeps the caller's dispatcher.
                        FlowAdapter(GrowthRecordsFlow(recordsFlow, repository, globalId, mediaSource, 2).flowOn(Dispatchers.IO), 0)
                    }
                }
                collector.emitAll(flow)
            }
            else -> {
                // records of the selected month
                val state = (data as CalendarHolder).state
                val account = state.account
                val flow: Flow<Any?> = if (account == null) {
                    // Unlike the day branch, the month branch falls back to an empty set of Long.
                    CollectorAdapter2(emptySet<Long>(), 7)
                } else {
                    val mediaSource = DimensionUtils.getMediaSource(account)
                    if (mediaSource == null) {
                        CollectorAdapter2(emptySet<Long>(), 7)
                    } else {
                        val repository = owner.source as GrowthTrackerRepository
                        val globalId = account.globalId
                        val childId = mediaSource.childId
                        val month = state.selectedMonth
                        val store = repository.database.growthTrackerStore()
                        val monthStart = MiscHelpers.startOfMonth(month).timeInMillis
                        // last millisecond of the selected month
                        val monthEnd = Calendar.getInstance().run {
                            timeInMillis = monthStart
                            add(Calendar.MONTH, 1)
                            timeInMillis -= 1
                            timeInMillis
                        }
                        val dao = store
                        FlowTransformWrapper(createFlow(dao.db, false, arrayOf<String>("GrowthTrackerRecord"), GrowthRecordQuery(globalId, childId, ViewUtils.statusToString(SyncStatus.Deleted), monthStart, monthEnd, 1)).distinctUntilChanged(), 27)
                    }
                }
                // emitAll suspends until the chosen flow completes, passing each value on in
                // order.
                collector.emitAll(flow)
            }
        }
    }
}
