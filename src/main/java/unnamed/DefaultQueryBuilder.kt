package unnamed

import java.util.Date

/**
 * Builds the WHERE clause of a platform query: [appendInClause] writes the SQL text into [sql] and
 * queues one argument per placeholder in [args], in order, for [buildArgs] to hand to
 * SQLiteDatabase.query. The constructor's kind and flag are the ones its callers pass (0, false).
 */
class DefaultQueryBuilder(kind: Int = 0, flag: Boolean = false) {

    val sql = StringBuilder()

    val args = ArrayList<String>(5)

    /**
     * Writes "column IS NULL", "column=?" or "column IN (?,?,...)" and queues one argument per
     * placeholder. A non-null array must not be empty.
     */
    fun appendInClause(column: String, values: Array<out Any?>?) {
        sql.append(column)
        if (values == null) {
            sql.append(" IS NULL")
            return
        }
        if (values.size > 1) {
            sql.append(" IN (")
            for (index in values.indices) {
                sql.append("?")
                if (index < values.size - 1) sql.append(",")
                args.add(toArg(values[index]))
            }
            sql.append(")")
            return
        }
        if (values[0] == null) {
            sql.append(" IS NULL")
            return
        }
        sql.append("=?")
        args.add(toArg(values[0]))
    }

    /** Callers put this between two clauses. */
    fun appendAnd() {
        sql.append(" AND ")
    }

    /** Null rather than an empty array when no arguments were queued. */
    fun buildArgs(): Array<String>? = if (args.isEmpty()) null else args.toTypedArray()

    companion object {
        /** A query argument as SQLite compares it: dates as millis, booleans as 1/0, enums by ordinal. */
        @JvmStatic
        fun toArg(value: Any?): String = when (value) {
            is Date -> value.time.toString()
            is Boolean -> if (value) "1" else "0"
            is Enum<*> -> value.ordinal.toString()
            else -> value.toString()
        }

        @JvmStatic
        fun toArgs(vararg values: Int): Array<Any?> = Array(values.size) { values[it] }
    }
}
