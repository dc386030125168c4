package unnamed

/**
 * DAO of the MidwifeChecklist table (a user's selected midwife checklist items per stage), as the
 * database hands it out (daoQueryHolder()) and DaoProvider's primaryDao holds it for the midwife
 * checklist repository: the table's insert statement (EntityInsertAdapters kind 22) and its rows
 * for one user and stage, the list FlowStep2 maps into MidwifeChecklistItem.
 */
class DaoQueryHolder(@JvmField val database: AppSettings) {
    @JvmField val insertAdapter: EntityInsertAdapters = EntityInsertAdapters(22)

    /** Stores (or replaces) one item's selected state; returns its row id. */
    suspend fun insert(entity: MidwifeChecklistEntity): Long =
        AppUtils2.runInTransaction(database, false, true) { insertAdapter.insertAndReturnId(it as SqlConnection, entity) } as Long

    /** The user's stored items of the stage, in row order. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getItems(userId: String, stageName: String): List<MidwifeChecklistEntity> =
        AppUtils2.runInTransaction(database, true, false) { connection ->
            val statement = (connection as SqlConnection).prepare(
                "SELECT `_id`,`UserId`,`StageName`,`SectionId`,`CategoryId`,`ItemId`,`IsSelected` FROM `MidwifeChecklist` WHERE `UserId` = ? AND `StageName` = ?"
            )
            try {
                statement.bindString(1, userId)
                statement.bindString(2, stageName)
                val rows = ArrayList<MidwifeChecklistEntity>()
                while (statement.step()) {
                    rows.add(
                        MidwifeChecklistEntity(
                            statement.getLong(0),
                            statement.getString(1),
                            statement.getString(2),
                            statement.getLong(3).toInt(),
                            statement.getLong(4).toInt(),
                            statement.getLong(5).toInt(),
                            statement.getLong(6) != 0L,
                        )
                    )
                }
                rows
            } finally {
                statement.close()
            }
        } as List<MidwifeChecklistEntity>

    /** The user's stored items of every stage, in row order (the midwife checklist's view model matches them by ids). */
    @Suppress("UNCHECKED_CAST")
    suspend fun getUserItems(userId: String): List<MidwifeChecklistEntity> =
        AppUtils2.runInTransaction(database, true, false) { connection ->
            val statement = (connection as SqlConnection).prepare(
                "SELECT `_id`,`UserId`,`StageName`,`SectionId`,`CategoryId`,`ItemId`,`IsSelected` FROM `MidwifeChecklist` WHERE `UserId` = ?"
            )
            try {
                statement.bindString(1, userId)
                val rows = ArrayList<MidwifeChecklistEntity>()
                while (statement.step()) {
                    rows.add(
                        MidwifeChecklistEntity(
                            statement.getLong(0),
                            statement.getString(1),
                            statement.getString(2),
                            statement.getLong(3).toInt(),
                            statement.getLong(4).toInt(),
                            statement.getLong(5).toInt(),
                            statement.getLong(6) != 0L,
                        )
                    )
                }
                rows
            } finally {
                statement.close()
            }
        } as List<MidwifeChecklistEntity>
}
