package unnamed

import androidx.collection.LongSparseArray
import androidx.room.util.appendPlaceholders
import androidx.room.util.recursiveFetchLongSparseArray

/**
 * DAO of the Checklist table and its tasks (the ChecklistTask rows keyed by ChecklistId).
 */
class ChecklistDao(@JvmField val database: AppSettings) {
    @JvmField val insertAdapter: EntityInsertAdapters = EntityInsertAdapters(4)

    /** Stores one checklist; returns its row id, or -1 when an equal row already exists. */
    suspend fun insert(checklist: ChecklistEntity): Long =
        AppUtils2.runInTransaction(database, false, true, MultiActionLambda(3, this, checklist)) as Long

    /**
     * Appends each ChecklistTask row to the list stored under its ChecklistId; at most 999 ids
     * are bound per query, bigger maps are loaded in chunks.
     */
    fun loadItemsInto(connection: SqlConnection, keyMap: LongSparseArray<ArrayList<Any?>>) {
        if (keyMap.isEmpty()) return
        if (keyMap.size() > 999) {
            recursiveFetchLongSparseArray(keyMap, true) { DispatchFunction3(14, this, connection).invoke(it) }
            return
        }
        val builder = StringBuilder("SELECT `_id`,`Uuid`,`ChecklistId`,`Category`,`Type`,`Priority`,`Text`,`AffirmationText`,`Url`,`IconUrl`,`IsCompleted`,`SortOrder` FROM `ChecklistTask` WHERE `ChecklistId` IN (")
        appendPlaceholders(builder, keyMap.size())
        builder.append(")")
        val statement = connection.prepare(builder.toString())
        for (i in 0 until keyMap.size()) {
            statement.bindLong(i + 1, keyMap.keyAt(i))
        }
        try {
            while (statement.step()) {
                // Rows whose ChecklistId is not a key of the map are skipped.
                val tasks = keyMap.get(statement.getLong(2)) ?: continue
                tasks.add(
                    ChecklistTaskEntity(
                        statement.getLong(0),
                        statement.getString(1),
                        statement.getLong(2),
                        TaskCategory.valueOf(statement.getString(3)),
                        AppSection.valueOf(statement.getString(4)),
                        TaskPriority.valueOf(statement.getString(5)),
                        statement.getString(6),
                        if (statement.isNull(7)) null else statement.getString(7),
                        if (statement.isNull(8)) null else statement.getString(8),
                        if (statement.isNull(9)) null else statement.getString(9),
                        statement.getLong(10) != 0L,
                        statement.getLong(11).toInt(),
                    )
                )
            }
        } finally {
            statement.close()
        }
    }
}
