package unnamed

import androidx.room.util.performSuspending
import com.fenvetix.database.FenvetixDatabase

/**
 * The loyalty reward events that wait to be sent (table LoyaltyRewardEvent): the database's
 * generated pieces for that table joined in one DAO. Inserts and deletes by id go through the
 * table's adapters in [FenvetixDatabase.effectCollector]; the per-user read and the clean-ups run
 * the table's queries (ActionRunner2 kinds 24 and 25, SwitchFunction kind 22) on Room's own
 * connection, which those queries read.
 */
class LoyaltyRewardEventDao(private val database: FenvetixDatabase) {

    /** Stores [entity] (INSERT OR IGNORE); the new row id, or -1 when an equal row was there. */
    suspend fun insertEvent(entity: LoyaltyRewardEntity): Long =
        AppUtils2.runInTransaction(database, false, true) { connection ->
            database.effectCollector().sharedFlow.insertAndReturnId(connection as SqlConnection, entity)
        } as Long

    /** Drops an event once the server accepted it (by its _id); the number of rows removed. */
    suspend fun updatePendingItemWithExecutionSuccess(entity: LoyaltyRewardEntity): Int =
        AppUtils2.runInTransaction(database, false, true) { connection ->
            database.effectCollector().channel.handle(connection as SqlConnection, entity)
        } as Int

    /** The pending events of [userId], newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getEventsForUser(userId: String): List<LoyaltyRewardEntity> =
        performSuspending(database, true, false, ActionRunner2(userId, 25)) as List<LoyaltyRewardEntity>

    /** Drops the pending events of every user other than [userId]; the number of rows removed. */
    suspend fun clearForUser(userId: String): Int =
        performSuspending(database, false, true, ActionRunner2(userId, 24)) as Int

    /** Drops every pending event; the number of rows removed. */
    suspend fun clearAll(): Int =
        performSuspending(database, false, true, SwitchFunction(22)) as Int
}
