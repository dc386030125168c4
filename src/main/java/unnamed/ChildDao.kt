package unnamed

import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performSuspending
import com.fenvetix.database.FenvetixDatabase

/**
 * The Child table's DAO: the database its queries run on (DatabaseQueryFunction's Child queries,
 * which ProfileRepository runs through it) and the insert of a child row. Every
 * value is bound as a statement parameter.
 */
class ChildDao(val database: FenvetixDatabase) {

    /** Inserts [child] as a new Child row (a zero id lets SQLite pick one); returns the new row id. */
    suspend fun insert(child: ChildEntity): Long = performSuspending(database, false, true) { connection ->
        connection.prepare(
            "INSERT OR ABORT INTO `Child` (`_id`,`UserDbId`,`ChildId`,`BirthdateTimestamp`,`IsActive`,`IsBirthReported`,`Name`,`Gender`,`ImageUrl`,`StageLetterEmail`,`BulletinEmail`,`DateCreated`,`DateUpdated`,`SyncStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"
        ).use {
            it.bindLong(1, child.id)
            it.bindLong(2, child.userDbId)
            it.bindLong(3, child.childId)
            it.bindLong(4, child.birthdateTimestamp)
            it.bindLong(5, if (child.isActive) 1L else 0L)
            it.bindLong(6, if (child.isBirthReported) 1L else 0L)
            child.name?.let { name -> it.bindText(7, name) } ?: it.bindNull(7)
            child.gender?.let { gender -> it.bindText(8, gender.name) } ?: it.bindNull(8)
            child.imageUrl?.let { url -> it.bindText(9, url) } ?: it.bindNull(9)
            it.bindLong(10, if (child.stageLetterEmail) 1L else 0L)
            it.bindLong(11, if (child.bulletinEmail) 1L else 0L)
            it.bindLong(12, child.dateCreated)
            it.bindLong(13, child.dateUpdated)
            child.syncStatus?.let { status -> it.bindText(14, CardUtils.syncStateName(status)) } ?: it.bindNull(14)
            it.step()
        }
        getLastInsertedRowId(connection)
    }
}
