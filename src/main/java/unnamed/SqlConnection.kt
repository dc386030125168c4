/*
 * Adapts a platform SQLiteDatabase to SqlConnection and SqliteStatement. Each prepared statement
 * keeps its bound values in a map until step runs it. Reads open a cursor that the column getters
 * use, and writes go through execSQL. reset discards the cursor and the run flag but keeps the
 * bindings, so the next step runs the statement again; close ends the statement for good.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * A connection to one of the app's SQLite databases, on which the data-access code prepares its
 * statements.
 */
interface SqlConnection {

    fun prepare(sql: String): SqliteStatement

    companion object {

        /** A connection over a platform database that the caller keeps open. */
        @JvmStatic
        fun of(database: SQLiteDatabase): SqlConnection = PlatformConnection(database)
    }
}

/**
 * A statement counts as a read when it starts with one of these keywords, ignoring leading
 * whitespace and case, so "  with t as (...) select ..." is a read.
 */
private val QUERY_PREFIXES = listOf("SELECT", "PRAGMA", "WITH", "EXPLAIN")

private class PlatformConnection(private val database: SQLiteDatabase) : SqlConnection {
    override fun prepare(sql: String): SqliteStatement = PlatformStatement(database, sql)
}

/**
 * Reads run as a cursor over the bound arguments, opened on the first [step]; any other
 * statement runs once on its first [step], which then returns false.
 */
private class PlatformStatement(
    private val database: SQLiteDatabase,
    private val sql: String,
) : SqliteStatement {

    /**
     * Keyed by 1-based index; gaps are allowed and a rebind replaces the earlier value.
     */
    private val bindings = HashMap<Int, Any?>()
    private var cursor: Cursor? = null
    private var executed = false
    private var closed = false

    /**
     * Worked out once from the SQL text, so step always takes the same branch for this statement.
     */
    private val isQuery: Boolean = sql.trimStart().let { text ->
        QUERY_PREFIXES.any { text.startsWith(it, ignoreCase = true) }
    }

    /**
     * Every method except close calls this, so using a closed statement throws
     * IllegalStateException.
     */
    private fun ensureOpen() = check(!closed) { "statement is closed" }

    private fun bind(index: Int, value: Any?) {
        ensureOpen()
        require(index >= 1) { "bind index starts at 1: $index" }
        bindings[index] = value
    }

    override fun bindBlob(index: Int, value: ByteArray) = bind(index, value)

    override fun bindDouble(index: Int, value: Double) = bind(index, value)

    override fun bindLong(index: Int, value: Long) = bind(index, value)

    override fun bindNull(index: Int) = bind(index, null)

    override fun bindString(index: Int, value: String) = bind(index, value)

    override fun clearBindings() {
        ensureOpen()
        bindings.clear()
    }

    /**
     * Sized by the highest bound index, with unbound gaps passed as null: bindings at 1 and 3 give
     * [v1, null, v3], and no bindings give an empty array.
     */
    private fun arguments(): Array<Any?> {
        val count = bindings.keys.maxOrNull() ?: 0
        return Array(count) { bindings[it + 1] }
    }

    override fun step(): Boolean {
        ensureOpen()
        if (!isQuery) {
            // Stops repeated steps from running the write again until reset clears the flag.
            if (!executed) {
                executed = true
                database.execSQL(sql, arguments())
            }
            return false
        }
        // The cursor is opened only on the first step and reused afterwards, so bindings changed
        // later take effect only after reset; arguments are read when the factory compiles the
        // query.
        val rows = cursor ?: database.rawQueryWithFactory(
            { db, driver, table, query ->
                val args = arguments()
                for (i in args.indices) {
                    // Long, Double and ByteArray values keep their SQLite types, and every other
                    // non-null value, String included, is bound as its toString text.
                    when (val value = args[i]) {
                        null -> query.bindNull(i + 1)
                        is Long -> query.bindLong(i + 1, value)
                        is Double -> query.bindDouble(i + 1, value)
                        is ByteArray -> query.bindBlob(i + 1, value)
                        else -> query.bindString(i + 1, value.toString())
                    }
                }
                android.database.sqlite.SQLiteCursor(driver, table, query)
            },
            sql, null, null,
        ).also { cursor = it }
        return rows.moveToNext()
    }

    override fun reset() {
        ensureOpen()
        // Bindings are kept, so the next step reruns the statement with the same arguments.
        cursor?.close()
        cursor = null
        executed = false
    }

    override fun close() {
        // A second close does nothing.
        if (closed) return
        cursor?.close()
        cursor = null
        closed = true
    }

    /**
     * Throws before the first step, after reset, and for writes, because none of these has a
     * cursor.
     */
    private fun row(): Cursor {
        ensureOpen()
        return checkNotNull(cursor) { "no current row: step() first" }
    }

    override fun getColumnCount(): Int = row().columnCount

    override fun getColumnName(index: Int): String = row().getColumnName(index)

    override fun getBlob(index: Int): ByteArray = row().getBlob(index)

    override fun getDouble(index: Int): Double = row().getDouble(index)

    override fun getLong(index: Int): Long = row().getLong(index)

    override fun getString(index: Int): String = row().getString(index)

    override fun isNull(index: Int): Boolean = row().isNull(index)
}
