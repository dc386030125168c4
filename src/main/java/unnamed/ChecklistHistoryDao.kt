package unnamed

/**
 * The checklist tasks' history (the ChecklistTaskStats rows): how often each task was ignored,
 * shown and completed per stage for one child of one user, which the checklist worker checks
 * against each task's frequency cap. The per-stage counts are stored as text ("stage=count,...").
 */
class ChecklistHistoryDao(@JvmField val database: AppSettings) {

    @Suppress("UNCHECKED_CAST")
    suspend fun getHistory(childId: Long, userId: String): List<ChecklistTaskStats> =
        AppUtils2.runInTransaction(database, true, false) { connection ->
            val statement = (connection as SqlConnection).prepare(
                "SELECT `_id`,`UserId`,`ChildId`,`TaskUuid`,`TimesIgnored`,`TimesShownPerStage`,`TimesCompleted` FROM `ChecklistTaskStats` WHERE `ChildId` = ? AND `UserId` = ?"
            )
            try {
                statement.bindLong(1, childId)
                statement.bindString(2, userId)
                val rows = ArrayList<ChecklistTaskStats>()
                while (statement.step()) {
                    rows.add(
                        ChecklistTaskStats(
                            statement.getLong(0),
                            statement.getString(1),
                            statement.getLong(2),
                            statement.getString(3),
                            AppHelpers3.parseIntMap(statement.getString(6)),
                            statement.getLong(4).toInt(),
                            AppHelpers3.parseIntMap(statement.getString(5)),
                        )
                    )
                }
                rows
            } finally {
                statement.close()
            }
        } as List<ChecklistTaskStats>
}
