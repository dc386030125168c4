/*
 * Builds a WHERE clause piece by piece: each appendInClause writes a column test into the SQL text
 * and adds its values to the argument list, appendAnd joins tests, and buildArgs returns the
 * arguments.
 */
package unnamed


/**
 * A WHERE clause under construction: the SQL text in holder and its bound arguments in store, one per
 * placeholder. Split from StoreHelper (R8 merged it there).
 */
open class SelectionClauseBuilder {
    var store: Any? = null
    var holder: Any? = null

    constructor() {
        holder = StringBuilder()
        store = ArrayList<String>(5)
    }

    fun buildArgs(): Array<String>? {
        val args = store as ArrayList<String>
        val size = args.size
        // No bound values gives null rather than an empty array.
        if (size == 0) {
            return null
        }
        return args.toTypedArray()
    }

    fun appendInClause(column: String, values: Array<Any?>?) {
        val args = store as ArrayList<String>
        val sql = holder as StringBuilder
        sql.append(column)
        // A null array, like a single null value below, becomes IS NULL and binds no argument.
        if (values == null) {
            sql.append(" IS NULL")
            return
        }
        // Several values become placeholders in order: ["a","b"] gives "col IN (?,?)" and two
        // arguments.
        if (values.size > 1) {
            sql.append(" IN (")
            var index = 0
            while (index < values.size) {
                sql.append("?")
                if (index < values.size - 1) {
                    sql.append(",")
                }

                args.add(StoreHelper.toQueryValue(values[index]))
                index++
            }

            sql.append(")")
            return
        }
        if (values[0] == null) {
            sql.append(" IS NULL")
            return
        }
        sql.append("=?")
        args.add(StoreHelper.toQueryValue(values[0]))
    }

    fun appendAnd() {
        (holder as StringBuilder).append(" AND ")
    }
}
