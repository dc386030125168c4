/*
 * Prepares sql, runs withResource on the statement, then closes it even on exceptions.
 */
package unnamed

internal inline fun <T> usingResource(
    owner: ConnectionHolder,
    sql: String,
    withResource: (statement: SqliteStatement) -> T
): T =
    owner.connection.prepare(sql).use(withResource)
