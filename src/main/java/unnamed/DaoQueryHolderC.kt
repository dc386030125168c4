package unnamed

/**
 * DAO of the MidwifeQuestion table (the questions a user notes for the midwife per stage), as the
 * database hands it out (daoQueryHolderC()) and DaoProvider's secondaryDao holds it: the table's
 * insert statement (EntityInsertAdapters kind 23) and its rows for one user and stage, the list
 * FlowStep2 maps into MidwifeQuestion.
 */
class DaoQueryHolderC(@JvmField val database: AppSettings) {
    @JvmField val insertAdapter: EntityInsertAdapters = EntityInsertAdapters(23)

    /** Stores (or replaces) one question; returns its row id. */
    suspend fun insert(entity: MidwifeQuestionEntity): Long =
        AppUtils2.runInTransaction(database, false, true) { insertAdapter.insertAndReturnId(it as SqlConnection, entity) } as Long

    /** Removes the question stored under row id [id] (the question checklist's Delete option). */
    suspend fun delete(id: Long) {
        AppUtils2.runInTransaction(database, false, true) { connection ->
            val statement = (connection as SqlConnection).prepare("DELETE FROM `MidwifeQuestion` WHERE `_id` = ?")
            try {
                statement.bindLong(1, id)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
    }

    /** The user's questions of the stage, in row order. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getQuestions(userId: String, stageName: String): List<MidwifeQuestionEntity> =
        AppUtils2.runInTransaction(database, true, false) { connection ->
            val statement = (connection as SqlConnection).prepare(
                "SELECT `_id`,`UserId`,`StageName`,`SectionId`,`CategoryId`,`DateCreated`,`Question` FROM `MidwifeQuestion` WHERE `UserId` = ? AND `StageName` = ?"
            )
            try {
                statement.bindString(1, userId)
                statement.bindString(2, stageName)
                val rows = ArrayList<MidwifeQuestionEntity>()
                while (statement.step()) {
                    rows.add(
                        MidwifeQuestionEntity(
                            statement.getLong(0),
                            statement.getString(1),
                            statement.getString(2),
                            statement.getLong(3).toInt(),
                            statement.getLong(4).toInt(),
                            statement.getLong(5),
                            statement.getString(6),
                        )
                    )
                }
                rows
            } finally {
                statement.close()
            }
        } as List<MidwifeQuestionEntity>

    /** The user's questions of every stage, in row order (the midwife checklist's view model matches them by ids). */
    @Suppress("UNCHECKED_CAST")
    suspend fun getUserQuestions(userId: String): List<MidwifeQuestionEntity> =
        AppUtils2.runInTransaction(database, true, false) { connection ->
            val statement = (connection as SqlConnection).prepare(
                "SELECT `_id`,`UserId`,`StageName`,`SectionId`,`CategoryId`,`DateCreated`,`Question` FROM `MidwifeQuestion` WHERE `UserId` = ?"
            )
            try {
                statement.bindString(1, userId)
                val rows = ArrayList<MidwifeQuestionEntity>()
                while (statement.step()) {
                    rows.add(
                        MidwifeQuestionEntity(
                            statement.getLong(0),
                            statement.getString(1),
                            statement.getString(2),
                            statement.getLong(3).toInt(),
                            statement.getLong(4).toInt(),
                            statement.getLong(5),
                            statement.getString(6),
                        )
                    )
                }
                rows
            } finally {
                statement.close()
            }
        } as List<MidwifeQuestionEntity>
}
