package unnamed

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/**
 * The stored IsBirthReported flag of the Child row with server id [childId]; null when no such row
 * is stored. The id is bound as a statement parameter.
 */
class ChildQuery(private val childId: Long) : (SQLiteConnection) -> Boolean? {
    override fun invoke(connection: SQLiteConnection): Boolean? =
        connection.prepare("SELECT `IsBirthReported` FROM `Child` WHERE `ChildId` = ? LIMIT 1").use {
            it.bindLong(1, childId)
            if (it.step() && !it.isNull(0)) it.getLong(0) != 0L else null
        }
}

/** Deletes the Child rows with server id [childId]; returns the number of rows deleted. */
class ChildDeleteQuery(private val childId: Long) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        connection.prepare("DELETE FROM `Child` WHERE `ChildId` = ?").use {
            it.bindLong(1, childId)
            it.step()
        }
        return getTotalChangedRows(connection)
    }
}

/** The local row id (_id) of the Child row with server id [childId]; null when none is stored. */
class ChildRowIdQuery(private val childId: Long) : (SQLiteConnection) -> Long? {
    override fun invoke(connection: SQLiteConnection): Long? =
        connection.prepare("SELECT `_id` FROM `Child` WHERE `ChildId` = ? LIMIT 1").use {
            it.bindLong(1, childId)
            if (it.step()) it.getLong(0) else null
        }
}
