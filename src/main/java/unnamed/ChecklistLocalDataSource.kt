package unnamed

import androidx.room.withTransaction

/**
 * The checklists stored on the device, as the checklist worker (CreateChecklistWorker) reads and
 * writes them through ChecklistRepository: the Checklist rows with their ChecklistTask rows, and
 * the per-task history ([historyDao], the ChecklistTaskStats rows). [transactionRunner] runs a
 * block in one database transaction.
 */
class ChecklistLocalDataSource(@JvmField val database: AppSettings) {

    @JvmField val checklistDao: ChecklistDao = ChecklistDao(database)
    @JvmField val historyDao: ChecklistHistoryDao = ChecklistHistoryDao(database)
    @JvmField val transactionRunner: TransactionRunner = TransactionRunner(database)
    @JvmField val taskInsertAdapter: EntityInsertAdapters = EntityInsertAdapters(5)

    /** Runs a block in one transaction of the database (Room's withTransaction). */
    class TransactionRunner(private val database: AppSettings) {
        suspend fun <T> runInTransaction(block: suspend () -> T): T = database.withTransaction { block() }
    }

    /** The checklist already built for the user's child at this stage and target date, or null. */
    suspend fun findChecklist(userId: String, childId: Long, targetDate: String, stageName: String): ChecklistEntity? =
        AppUtils2.runInTransaction(database, true, false) { connection ->
            val statement = (connection as SqlConnection).prepare(
                "SELECT `_id`,`UserId`,`ChildId`,`StageName`,`DateCreated`,`TargetDate`,`StatsRecorded`,`ImpressionRecorded` FROM `Checklist` WHERE `UserId` = ? AND `ChildId` = ? AND `TargetDate` = ? AND `StageName` = ? LIMIT 1"
            )
            try {
                statement.bindString(1, userId)
                statement.bindLong(2, childId)
                statement.bindString(3, targetDate)
                statement.bindString(4, stageName)
                if (statement.step()) {
                    ChecklistEntity(
                        statement.getLong(0),
                        statement.getString(1),
                        statement.getLong(2),
                        statement.getString(3),
                        statement.getLong(4),
                        statement.getString(5),
                        statement.getLong(6) != 0L,
                        statement.getLong(7) != 0L,
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        } as ChecklistEntity?

    /**
     * Stores the checklist and its tasks (each task under the new checklist's id); returns the
     * checklist's row id, or -1 when an equal row already exists and nothing was stored.
     */
    suspend fun insertChecklist(checklist: Checklist): Long {
        val checklistId = checklistDao.insert(
            ChecklistEntity(
                checklist.id,
                checklist.userId,
                checklist.childId,
                checklist.stageName,
                checklist.dateCreated,
                checklist.targetDate,
                checklist.statsRecorded,
                checklist.impressionRecorded,
            )
        )
        if (checklistId < 0L) return checklistId
        AppUtils2.runInTransaction(database, false, true) { connection ->
            for (task in checklist.tasks) {
                taskInsertAdapter.insert(
                    connection as SqlConnection,
                    ChecklistTaskEntity(
                        0L, task.uuid, checklistId, task.category, task.type, task.priority, task.text,
                        task.affirmationText, task.url, task.iconUrl, task.isCompleted, task.sortOrder,
                    )
                )
            }
        }
        return checklistId
    }
}
