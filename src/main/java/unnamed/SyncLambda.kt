/*
 * Runs a database block on a connection, either straight on the raw connection or inside a
 * transaction, and keeps the database's change tracker in step around writes.
 */
package unnamed

public class TransactionLambda(
    val inTransaction: Boolean,
    val isReadOnly: Boolean,
    val database: AppDatabase,
    val block: (Any?) -> Any?,
    // Selects which of the two transaction block variants is used.
    val variant: Int
) : suspend (DbConnection) -> Any? {

    override suspend fun invoke(connection: DbConnection): Any? {
        if (!inTransaction) {
            return block((connection as PooledConnection).rawConnection())
        }
        // Read-only blocks open a deferred transaction and writes open an immediate one.
        val mode = if (isReadOnly) TransactionMode.DEFERRED else TransactionMode.IMMEDIATE
        // The tracker is synced before a write only when no transaction is already open on the
        // connection.
        if (!isReadOnly && !connection.inTransaction()) {
            database.changeTracker().sync()
        }
        val result = connection.withTransaction(
            mode,
            TransactionBlock(null, block, if (variant == 0) 0 else 1)
        )
        if (isReadOnly) {
            return result
        }
        // After a write, the tracker refreshes only once no transaction is left open, so a nested
        // write waits for the outer transaction to finish.
        if (!connection.inTransaction()) {
            val tracker = database.changeTracker()
            tracker.refresher.refresh(tracker.startListener, tracker.endListener)
        }
        return result
    }
}
