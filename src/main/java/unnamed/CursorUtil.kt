package unnamed

/**
 * Finds result columns by name in a prepared statement, as the generated DAO code does: a name
 * also matches the same name in backticks.
 */
object CursorUtil {

    private fun SqliteStatement.columnIndexOf(name: String): Int {
        for (i in 0 until getColumnCount()) {
            if (name == getColumnName(i)) return i
        }
        return -1
    }

    /** The index of column [name] in [statement]'s result, or -1 when there is none. */
    @JvmStatic
    fun getColumnIndex(statement: SqliteStatement, name: String): Int {
        val index = statement.columnIndexOf(name)
        return if (index >= 0) index else statement.columnIndexOf("`$name`")
    }

    /** The index of column [name] in [statement]'s result; throws IllegalArgumentException when there is none. */
    @JvmStatic
    fun getColumnIndexOrThrow(statement: SqliteStatement, name: String): Int {
        val index = getColumnIndex(statement, name)
        if (index >= 0) return index
        val available = (0 until statement.getColumnCount()).joinToString { statement.getColumnName(it) }
        throw IllegalArgumentException("Column '$name' does not exist. Available columns: [$available]")
    }

    /** The skin tone stored under [value] (see SkinTonePreferenceMapper), or null for an unknown one. */
    @JvmStatic
    fun lookup(companion: SkinToneLookup, value: String): SkinTone? =
        SkinTone.entries.firstOrNull { it.value == value }
}
