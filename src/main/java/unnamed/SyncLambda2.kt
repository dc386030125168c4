/*
 * Runs one of several sync jobs when invoke is called, chosen by an integer kind. The list
 * constructor takes the kind directly: 0 and 1 write calendar entries through an
 * AppCalendarSyncWorker, 2 inserts topics through a TopicRepository, and 3 stores media items
 * through a MediafileSyncWorker. The controller constructor fixes the kind at 4, which falls to
 * the else branch. input and target are untyped, so a kind paired with the wrong list or target
 * fails with a ClassCastException only inside invoke.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.media.MediafileSyncWorker
import com.fenvetix.service.graphql.appcalendar.AppCalendarSyncWorker

class SyncLambda2 private constructor(
    private val kind: Int,
    private val controller: Controller?,
    private val input: Any?,
    private val target: Any?
) {
    /**
     * The mode is stored as input and the block as target, and the else branch casts them back.
     */
    constructor(controller: Controller, mode: DispatchMode, block: suspend (Any?) -> Any?) : this(4, controller, mode, block)

    /**
     * items becomes input and target becomes the receiver that the chosen branch casts to.
     */
    constructor(items: List<*>, target: Any, kind: Int) : this(kind, null, items, target)

    suspend fun invoke(): Any? {
      when (kind) {
        0 -> {
          // Pushes local calendar changes: deleted entries are removed, others updated or inserted
          val worker = target as AppCalendarSyncWorker
          for (ev in input as ArrayList<CalendarEntry>) {
            if (ev.syncState == SyncState2.Deleted) {
              // A deleted entry with an id of 0 or below is skipped entirely.
              if (ev.id > 0) {
                worker.getAppDao().calendarDao().saveEvent(ev)
              }
            } else if (ev.id > 0) {
              val mainDao = worker.getAppDao().calendarDao()
              mainDao.api.withTransaction(UpdateCalendarEntry(ev, mainDao, null))
            } else {
              val mainDao = worker.getAppDao().calendarDao()
              mainDao.api.withTransaction(InsertCalendarEntry(ev, mainDao, null))
            }
          }
          return Unit
        }
        1 -> {
          // Ordinal 3 is the deleted state; everything else is stored as synced
          for (ev in input as List<CalendarEntry>) {
            val worker = target as AppCalendarSyncWorker
            when (ev.syncState.ordinal) {
              3 -> worker.getAppDao().calendarDao().saveEvent(ev)
              else -> {
                val mainDao = worker.getAppDao().calendarDao()
                // The stored copy carries the Synced state instead of the entry's current one.
                mainDao.api.withTransaction(UpdateCalendarEntry(AppHelpers2.copyWithFilter(ev, SyncState2.Synced), mainDao, null))
              }
            }
          }
          return Unit
        }
        2 -> {
          for (ev in input as ArrayList<ContentCollectionTopic>) {
            val result = (target as TopicRepository).dao.insert(DaoQueryParamsC(ev.id, ev.title, ev.data))
            // A negative row id means the insert failed; stop there
            if (result < 0) {
              // Later topics in the list are not attempted, and the branch still returns Unit, so
              // the caller cannot see the failure.
              break
            }
          }
          return Unit
        }
        3 -> {
          val worker = target as MediafileSyncWorker
          for (ev in input as ArrayList<MediafileItem>) {
            // Deleted media go to deleteLocalMedia whatever their id; unlike kind 0, updates and
            // inserts here run without a transaction.
            if (ev.syncState == ContentType.Deleted) {
              MediafileSyncWorker.deleteLocalMedia(worker, ev)
            } else if (ev.id > 0) {
              worker.getAppDao().mediafileDao().store.update(AdScheduleParser.toEntity(ev))
            } else {
              worker.getAppDao().mediafileDao().store.insert(AdScheduleParser.toEntity(ev))
            }
          }
          return Unit
        }
        else -> {
          return (controller as Controller).execute(input as DispatchMode, target as suspend (Any?) -> Any?)
        }
      }
    }
}
