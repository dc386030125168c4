package unnamed

import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/** Room's suspending transaction (withTransaction on the transaction dispatcher), R8 merged into CalendarJsonImporter; split by role, a library internal (callers use androidx.room.withTransaction). */
object RoomTransactions {
        /**
         * Runs block in a database transaction. If the coroutine already carries a transaction
         * dispatcher, block runs on it through withContext and stays on that transaction's thread.
         * Otherwise a TransactionRunnable holding the continuation goes to the database's
         * transaction executor, and the coroutine suspends until that continuation is resumed.
         */
        @JvmStatic
        suspend fun startTransactionCoroutine(database: RoomDatabaseBase, block: suspend () -> Any?): Any? {
            val transactionBlock = TransactionBlock(block, null)
            val transactionDispatcher = coroutineContext[TransactionContextElement.KEY]?.transactionDispatcher
            if (transactionDispatcher != null) {
                return CoroutineLauncher.withContext(transactionDispatcher, transactionBlock)
            }
            return suspendCancellableCoroutine<Any?> { continuation ->
                try {
                    // A rejected task means no thread will run the transaction. The coroutine is
                    // cancelled with an IllegalStateException instead of waiting forever.
                    database.internalTransactionExecutor.execute(TransactionRunnable(continuation, database, transactionBlock))
                } catch (e: RejectedExecutionException) {
                    continuation.cancel(
                        IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
                    )
                }
            }
        }

        /**
         * block runs directly when the database is open, ready and already inside a transaction.
         * Otherwise startTransactionCoroutine starts a transaction, also when the coroutine
         * context has no TransactionMarker.
         */
        @JvmStatic
        suspend fun withTransaction(database: RoomDatabaseBase, block: suspend () -> Any?): Any? {
            if (database.isOpen() && database.inTransaction() && database.isReady()) {
                return block()
            }
            return startTransactionCoroutine(database, block)
        }
}
