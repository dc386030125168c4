package unnamed

class RecordRepository(val database: AppSettings) : AppUtils2() {

    val upserts: EntityInsertAdapters = EntityInsertAdapters(6)
    val deletes: EntityUpdateAdapter = EntityUpdateAdapter(6)

    /**
     * Writes the entity through the upsert adapter; the flag pair differs from the read in
     * fetchRecords.
     */
    override suspend fun getSettings(entity: ChecklistTaskStatsEntity) =
        AppUtils2.updateAndReturn(
            database, false, true,
            { statement -> upserts.insert(statement, entity) }
        )

    /**
     * Per-stage counts are stored as text and parsed back into int maps for each row.
     */
    suspend fun fetchRecords(id: Long, query: String): List<ChecklistTaskStats> =
        AppUtils2.updateAndReturn(
            database, true, false,
            { statement ->
                statement.queryForObject(query).apply {
                    // The id is bound as text to the first placeholder, so the query must declare
                    // at least one parameter.
                    statement.bindText(1, id.toString())
                }

            }
        ).map { checklistTaskStatsEntity ->
            ChecklistTaskStats(
                checklistTaskStatsEntity.id,
                checklistTaskStatsEntity.userId,
                checklistTaskStatsEntity.childId,
                checklistTaskStatsEntity.taskUuid,
                parseIntMap(checklistTaskStatsEntity.timesCompletedPerStage),
                checklistTaskStatsEntity.timesIgnored,
                parseIntMap(checklistTaskStatsEntity.timesShownPerStage)
            )
        }

    /**
     * Despite its name, this removes the entity through the delete adapter.
     */
    override suspend fun refresh(param: ChecklistTaskStatsEntity) =
        AppUtils2.updateAndReturn(
            database, false, true,
            { statementSeq -> deletes.handle(statementSeq, param) }
        )
}
