package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performSuspending

/**
 * DAO of the UserAddress table, as the profile's story history repository stores the user's address
 * (one row a user, keyed by _id). Every value is bound as a parameter.
 */
class StoryDao(private val database: RoomDatabase) {

    /** Stores (or replaces) the address row; returns its row id. */
    suspend fun insert(entity: UserAddressEntity): Long =
        performSuspending(database, false, true) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO `UserAddress` (`_id`,`UserDbId`,`PostalCode`,`AddressLine1`,`AddressLine2`,`City`,`StateCode`,`Province`,`County`,`Country`,`SyncStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
            ).use {
                it.bindLong(1, entity.id)
                it.bindLong(2, entity.userDbId)
                val texts = listOf(entity.postalCode, entity.addressLine1, entity.addressLine2, entity.city,
                    entity.stateCode, entity.province, entity.county, entity.country)
                texts.forEachIndexed { i, value -> if (value == null) it.bindNull(i + 3) else it.bindText(i + 3, value) }
                it.bindText(11, CardUtils.syncStateName(entity.syncStatus))
                it.step()
            }
            getLastInsertedRowId(connection)
        }
}
