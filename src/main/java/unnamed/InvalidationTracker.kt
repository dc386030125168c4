/*
 * Connects a TableIdMapping for the database to notifyInvalidatedObservers and holds the observer
 * map, its lock and two helper runnables; runWithLambda only asks the tracker to refresh.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

class InvalidationTracker(
  val database: AppSettings,
  shadowTableNames: LinkedHashMap<String, String>,
  viewTables: LinkedHashMap<String, Set<String>>,
  vararg tableNames: String
) {

  val tracker = TableIdMapping(
    database,
    shadowTableNames,
    viewTables,
    tableNames,
    database.trackingMode,
    ::notifyInvalidatedObservers
  )

  val observers = mutableMapOf<Any, Any>()
  val observerLock = ReentrantLock()
  val closeRunnable = IndexedStringProvider(this, 9)
  val refreshRunnable = IndexedStringProvider(this, 10)

  val queryHelper = ObserverRegistry(database)

  val lock = Any()

  init {
    // The tracker's listener reports true while any observer is registered.
    tracker.listener = { observers.isNotEmpty() }
  }

  suspend fun runWithLambda() {
    tracker.refresh()
  }

}
