package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * The StoryHistory DAO's ([EventCollector]) writes, each run in a transaction on the connection
 * it is given: kind 0 inserts (or replaces) [entity] and returns its row id, any other kind
 * updates the stored row by its id and returns how many rows changed.
 */
class StoryHistoryTransaction(
    private val dao: EventCollector,
    private val entity: StoryHistoryEntity,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val connection = RoomSqlConnection(arg as SQLiteConnection)
        return when (kind) {
            0 -> dao.stateBuffer.insertAndReturnId(connection, entity)
            else -> dao.eventBuffer.handle(connection, entity)
        }
    }
}
