/*
 * Each call hands a connection lambda to AppUtils2.runInTransaction and casts the connection to
 * SqlConnection. The read path steps a prepared statement into entities, then maps each entity to
 * a stats object, parsing its two per-stage strings into int maps.
 */
package unnamed

/**
 * The checklist task stats table's data access (FenvetixDatabase.recordRepository): upsert, read
 * by a caller's query, and the delete adapter's write, each in one transaction.
 */
class RecordRepository(val database: AppSettings) {

    val upserts: EntityInsertAdapters = EntityInsertAdapters(6)
    val deletes: EntityUpdateAdapter = EntityUpdateAdapter(6)

    /**
     * Writes one entity through the upsert adapter; its flag pair is false, true, the reverse of
     * the read path's.
     */
    suspend fun getSettings(entity: ChecklistTaskStatsEntity) =
        AppUtils2.runInTransaction(
            database, false, true,
            { connection -> upserts.insert(connection as SqlConnection, entity) }
        )

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchRecords(id: Long, query: String): List<ChecklistTaskStats> =
        (AppUtils2.runInTransaction(
            database, true, false,
            { connection ->
                val statement = (connection as SqlConnection).prepare(query)
                // The finally block closes the statement even when a step or a column lookup
                // throws.
                try {
                    // The id is bound as text to the first placeholder, so the caller's query must
                    // take a parameter in that slot.
                    statement.bindText(1, id.toString())
                    val rows = ArrayList<ChecklistTaskStatsEntity>()
                    while (statement.step()) {
                        // Column names are read again for every row; a missing column throws
                        // IllegalArgumentException naming the columns that do exist.
                        val columns = List(statement.getColumnCount()) { statement.getColumnName(it) }
                        fun column(name: String): Int = columns.indexOf(name).also {
                            require(it >= 0) { "column '$name' does not exist in $columns" }
                        }
                        rows.add(
                            ChecklistTaskStatsEntity(
                                statement.getLong(column("_id")),
                                statement.getString(column("UserId")),
                                statement.getLong(column("ChildId")),
                                statement.getString(column("TaskUuid")),
                                statement.getLong(column("TimesIgnored")).toInt(),
                                statement.getString(column("TimesShownPerStage")),
                                statement.getString(column("TimesCompleted")),
                            )
                        )
                    }
                    // This list is the transaction's result, and the unchecked cast below relies
                    // on it holding entities.
                    rows
                } finally {
                    statement.close()
                }
            }
        ) as List<ChecklistTaskStatsEntity>).map { checklistTaskStatsEntity ->
            ChecklistTaskStats(
                checklistTaskStatsEntity.id,
                checklistTaskStatsEntity.userId,
                checklistTaskStatsEntity.childId,
                checklistTaskStatsEntity.taskUuid,
                AppHelpers3.parseIntMap(checklistTaskStatsEntity.timesCompletedPerStage),
                checklistTaskStatsEntity.timesIgnored,
                AppHelpers3.parseIntMap(checklistTaskStatsEntity.timesShownPerStage)
            )
        }

    /**
     * Hands the entity to the delete adapter's handle in a write transaction and returns whatever
     * runInTransaction gives back.
     */
    suspend fun refresh(param: ChecklistTaskStatsEntity) =
        AppUtils2.runInTransaction(
            database, false, true,
            { connection -> deletes.handle(connection as SqlConnection, param) }
        )
}
