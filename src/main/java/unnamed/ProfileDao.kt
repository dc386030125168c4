package unnamed

import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import com.fenvetix.database.FenvetixDatabase

/**
 * The signed-in user's profile tables, as ProfileRepository uses them: the User row with its
 * children (Child), read through the database's user loader and the child DAO. The current user is
 * read with its relations and turned into the app's user model by the story history store, which
 * also keeps the stored rows in line with it. Every value is bound as a statement parameter.
 */
class ProfileDao(val database: FenvetixDatabase, private val userStore: StoryHistoryRepository) {

    /** The User table's loader (its children, addresses and additional info). */
    val userDao: ChildAndUserLoader
        get() = database.childAndUserLoader()

    /** The stored user with its children, converted with the resolver; null when no user is stored. */
    suspend fun loadUser(resolver: WeekRangeResolver): User2? = userStore.fetchStoryHistory(resolver)

    /** Stores the user with its children and addresses (the story history store's submitUser); a negative result is a failed write. */
    suspend fun submitUser(user: User2): Long {
        val userDbId = userStore.submitUser(user)
        if (userDbId < 0L) return userDbId
        (user.children + user.memoriamChildren).forEach { userStore.submitStoryHistory(it, userDbId) }
        userStore.submitStoryEntries(user.address, userDbId)
        return userDbId
    }

    /**
     * The stored user's selected child (the User row's ActiveChildId), which the user calls send as
     * their selected child; null when no user is stored or no child is chosen.
     */
    suspend fun currentUserId(): Long? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT `ActiveChildId` FROM `User` LIMIT 1").use {
            if (it.step() && !it.isNull(0)) it.getLong(0) else null
        }
    }

    /** Rewrites the Child row of child.dbId, owned by the user row userId; returns the rows changed. */
    suspend fun updateChild(child: UserChild, userId: Long): Int = performSuspending(database, false, true) { connection ->
        connection.prepare(
            "UPDATE OR ABORT `Child` SET `UserDbId` = ?,`ChildId` = ?,`BirthdateTimestamp` = ?,`IsActive` = ?,`IsBirthReported` = ?,`Name` = ?,`Gender` = ?,`ImageUrl` = ?,`StageLetterEmail` = ?,`BulletinEmail` = ?,`DateCreated` = ?,`DateUpdated` = ?,`SyncStatus` = ? WHERE `_id` = ?"
        ).use {
            it.bindLong(1, userId)
            it.bindLong(2, child.childId)
            it.bindLong(3, child.birthdateTimestamp)
            it.bindLong(4, if (child.isActive) 1L else 0L)
            it.bindLong(5, if (child.isBirthReported) 1L else 0L)
            child.name?.let { name -> it.bindText(6, name) } ?: it.bindNull(6)
            it.bindText(7, child.gender.name)
            child.imageUrl?.let { url -> it.bindText(8, url) } ?: it.bindNull(8)
            it.bindLong(9, if (child.stageLetterEmail) 1L else 0L)
            it.bindLong(10, if (child.bulletInEmail) 1L else 0L)
            it.bindLong(11, child.dateCreated)
            it.bindLong(12, child.dateUpdated)
            it.bindText(13, child.syncStatus.name)
            it.bindLong(14, child.dbId)
            it.step()
        }
        getTotalChangedRows(connection)
    }

    /**
     * Writes the child as a new Child row of the user row userId (the table's INSERT OR REPLACE, a
     * new row id for dbId 0); returns the row id, or -1 when nothing was written.
     */
    suspend fun insertChild(child: UserChild, userId: Long): Long = performSuspending(database, false, true) { connection ->
        connection.prepare(
            "INSERT OR REPLACE INTO `Child` (`_id`,`UserDbId`,`ChildId`,`BirthdateTimestamp`,`IsActive`,`IsBirthReported`,`Name`,`Gender`,`ImageUrl`,`StageLetterEmail`,`BulletinEmail`,`DateCreated`,`DateUpdated`,`SyncStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"
        ).use {
            it.bindLong(1, child.dbId)
            it.bindLong(2, userId)
            it.bindLong(3, child.childId)
            it.bindLong(4, child.birthdateTimestamp)
            it.bindLong(5, if (child.isActive) 1L else 0L)
            it.bindLong(6, if (child.isBirthReported) 1L else 0L)
            child.name?.let { name -> it.bindText(7, name) } ?: it.bindNull(7)
            it.bindText(8, child.gender.name)
            child.imageUrl?.let { url -> it.bindText(9, url) } ?: it.bindNull(9)
            it.bindLong(10, if (child.stageLetterEmail) 1L else 0L)
            it.bindLong(11, if (child.bulletInEmail) 1L else 0L)
            it.bindLong(12, child.dateCreated)
            it.bindLong(13, child.dateUpdated)
            it.bindText(14, child.syncStatus.name)
            it.step()
        }
        if (getTotalChangedRows(connection) == 0) -1L else getLastInsertedRowId(connection)
    }
}
