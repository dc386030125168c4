package unnamed

/**
 * Writes entities with one INSERT statement, the way Room's insert adapter does on the app's
 * [SqlConnection]: a subclass gives the SQL ([createQuery]) and binds one entity's columns to it
 * ([onBind]).
 */
abstract class EntityInsertAdapter {

    abstract fun createQuery(): String

    abstract fun onBind(stmt: SqliteStatement, value: Any?)

    /** Prepares the insert on [connection], binds [entity] and runs it once; a null entity writes nothing. */
    fun insert(connection: SqlConnection, entity: Any?) {
        if (entity == null) return
        val statement = connection.prepare(createQuery())
        try {
            onBind(statement, entity)
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Inserts [entity] and returns the new row's id, or -1 when nothing was written (a null entity,
     * or a row the statement's conflict clause ignored).
     */
    fun insertAndReturnId(connection: SqlConnection, entity: Any?): Long {
        if (entity == null) return -1L
        insert(connection, entity)
        if (readLong(connection, "SELECT changes()") == 0L) return -1L
        return readLong(connection, "SELECT last_insert_rowid()")
    }

    private fun readLong(connection: SqlConnection, sql: String): Long {
        val statement = connection.prepare(sql)
        try {
            statement.step()
            return statement.getLong(0)
        } finally {
            statement.close()
        }
    }
}
