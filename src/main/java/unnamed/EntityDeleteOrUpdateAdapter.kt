package unnamed

/**
 * Deletes or updates entities with one statement, the way Room's delete/update adapter does on the
 * app's [SqlConnection]: a subclass gives the SQL ([createQuery]) and binds one entity's columns
 * and key to it ([bind]).
 */
abstract class EntityDeleteOrUpdateAdapter {

    abstract fun createQuery(): String

    abstract fun bind(statement: SqliteStatement, item: Any?)

    /** Runs the statement for [entity] and returns the number of rows it changed; a null entity changes none. */
    fun handle(connection: SqlConnection, entity: Any?): Int {
        if (entity == null) return 0
        val statement = connection.prepare(createQuery())
        try {
            bind(statement, entity)
            statement.step()
        } finally {
            statement.close()
        }
        return changes(connection)
    }

    /** Runs the statement once per entity and returns the total number of rows changed. */
    fun handleMultiple(connection: SqlConnection, entities: Iterable<*>?): Int {
        if (entities == null) return 0
        var total = 0
        for (entity in entities) {
            total += handle(connection, entity)
        }
        return total
    }

    private fun changes(connection: SqlConnection): Int {
        val statement = connection.prepare("SELECT changes()")
        try {
            statement.step()
            return statement.getLong(0).toInt()
        } finally {
            statement.close()
        }
    }
}
