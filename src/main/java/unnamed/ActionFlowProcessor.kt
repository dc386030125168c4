package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

/**
 * DAO of the Child table (the database's actionFlowProcessor()), as the story history repository
 * stores the user's children: one row a child, keyed by _id and owned by the User row UserDbId.
 * The statements are the Child insert and update that the entity adapters carry; every value is
 * bound as a parameter.
 */
class ActionFlowProcessor(private val database: RoomDatabase) {

    /** Stores (or replaces) the child row; returns its row id. */
    suspend fun insert(entity: ChildEntity): Long =
        performSuspending(database, false, true) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO `Child` (`_id`,`UserDbId`,`ChildId`,`BirthdateTimestamp`,`IsActive`,`IsBirthReported`,`Name`,`Gender`,`ImageUrl`,`StageLetterEmail`,`BulletinEmail`,`DateCreated`,`DateUpdated`,`SyncStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"
            ).use {
                bindChild(it, entity)
                it.step()
            }
            getLastInsertedRowId(connection)
        }

    /** Rewrites the child row of entity.id; returns the rows changed. */
    suspend fun update(entity: ChildEntity): Int =
        performSuspending(database, false, true) { connection ->
            connection.prepare(
                "UPDATE OR ABORT `Child` SET `_id` = ?,`UserDbId` = ?,`ChildId` = ?,`BirthdateTimestamp` = ?,`IsActive` = ?,`IsBirthReported` = ?,`Name` = ?,`Gender` = ?,`ImageUrl` = ?,`StageLetterEmail` = ?,`BulletinEmail` = ?,`DateCreated` = ?,`DateUpdated` = ?,`SyncStatus` = ? WHERE `_id` = ?"
            ).use {
                bindChild(it, entity)
                it.bindLong(15, entity.id)
                it.step()
            }
            getTotalChangedRows(connection)
        }

    /** Binds the fourteen Child columns in the statements' column order. */
    private fun bindChild(statement: SQLiteStatement, entity: ChildEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.userDbId)
        statement.bindLong(3, entity.childId)
        statement.bindLong(4, entity.birthdateTimestamp)
        statement.bindLong(5, if (entity.isActive) 1L else 0L)
        statement.bindLong(6, if (entity.isBirthReported) 1L else 0L)
        entity.name?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
        entity.gender?.let { statement.bindText(8, it.name) } ?: statement.bindNull(8)
        entity.imageUrl?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
        statement.bindLong(10, if (entity.stageLetterEmail) 1L else 0L)
        statement.bindLong(11, if (entity.bulletinEmail) 1L else 0L)
        statement.bindLong(12, entity.dateCreated)
        statement.bindLong(13, entity.dateUpdated)
        entity.syncStatus?.let { statement.bindText(14, CardUtils.syncStateName(it)) } ?: statement.bindNull(14)
    }
}
