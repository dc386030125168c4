package unnamed

/**
 * A prepared SQL statement of a [SqlConnection]: bind the arguments (1-based), then call [step]
 * until it returns false, reading the current row's columns (0-based) after each true; [reset]
 * runs it again with the same bindings, [close] releases it.
 */
interface SqliteStatement : AutoCloseable {

    fun bindBlob(index: Int, value: ByteArray)

    fun bindDouble(index: Int, value: Double)

    fun bindLong(index: Int, value: Long)

    fun bindNull(index: Int)

    fun bindString(index: Int, value: String)

    /** The same as [bindString]. */
    fun bindText(index: Int, value: String) = bindString(index, value)

    fun clearBindings()

    /** Moves to the next result row; false when there is none (always false for a write). */
    fun step(): Boolean

    fun reset()

    override fun close()

    fun getColumnCount(): Int

    fun getColumnName(index: Int): String

    fun getBlob(index: Int): ByteArray

    fun getDouble(index: Int): Double

    fun getLong(index: Int): Long

    fun getString(index: Int): String

    /** The same as [getString]. */
    fun getText(index: Int): String = getString(index)

    /** A column stored as an integer, non-zero for true. */
    fun getBoolean(index: Int): Boolean = getLong(index) != 0L

    fun isNull(index: Int): Boolean
}
