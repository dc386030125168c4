package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * The app's [SqlConnection] over a connection that Room hands out (performSuspending), so that the
 * data-access functions written against SqlConnection (DatabaseQueryFunction and its kin) run on a
 * Room database. Statements are Room's own, with the arguments bound as parameters.
 */
class RoomSqlConnection(private val connection: SQLiteConnection) : SqlConnection {

    override fun prepare(sql: String): SqliteStatement = Statement(connection.prepare(sql))

    private class Statement(private val statement: SQLiteStatement) : SqliteStatement {
        override fun bindBlob(index: Int, value: ByteArray) = statement.bindBlob(index, value)
        override fun bindDouble(index: Int, value: Double) = statement.bindDouble(index, value)
        override fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)
        override fun bindNull(index: Int) = statement.bindNull(index)
        override fun bindString(index: Int, value: String) = statement.bindText(index, value)
        override fun clearBindings() = statement.clearBindings()
        override fun step(): Boolean = statement.step()
        override fun reset() = statement.reset()
        override fun close() = statement.close()
        override fun getColumnCount(): Int = statement.getColumnCount()
        override fun getColumnName(index: Int): String = statement.getColumnName(index)
        override fun getBlob(index: Int): ByteArray = statement.getBlob(index)
        override fun getDouble(index: Int): Double = statement.getDouble(index)
        override fun getLong(index: Int): Long = statement.getLong(index)
        override fun getString(index: Int): String = statement.getText(index)
        override fun isNull(index: Int): Boolean = statement.isNull(index)
    }

    companion object {
        /**
         * Runs [block] on one of the database's connections (Room's performSuspending: read-only or
         * writable, optionally in a transaction) and returns its result.
         */
        @JvmStatic
        suspend fun <R> perform(database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: (SqlConnection) -> R): R =
            performSuspending(database, readOnly, inTransaction) { connection -> block(RoomSqlConnection(connection)) }
    }
}
