package unnamed

import androidx.room.RoomDatabase

/**
 * DAO of the ShoppingChecklist table, as the database hands it out (shoppingDao()). ChecklistQuery
 * reads the user's rows; [setSelected] writes one.
 */
class ShoppingDao(@JvmField val database: RoomDatabase) {

    /**
     * Stores whether the user ticked product [productId] of category [categoryId] in section [sectionId] as the
     * product's one ShoppingChecklist row (an earlier row of the same product is replaced), which ChecklistQuery
     * reads back. Values are bound.
     */
    suspend fun setSelected(userId: String, stageName: String?, sectionId: Int, categoryId: Int, productId: Int, isSelected: Boolean) {
        RoomSqlConnection.perform(database, false, true) { connection ->
            connection.prepare(
                "DELETE FROM `ShoppingChecklist` WHERE `UserId` = ? AND `SectionId` = ? AND `CategoryId` = ? AND `ProductId` = ?"
            ).let { statement ->
                try {
                    statement.bindString(1, userId)
                    statement.bindLong(2, sectionId.toLong())
                    statement.bindLong(3, categoryId.toLong())
                    statement.bindLong(4, productId.toLong())
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            connection.prepare(
                "INSERT INTO `ShoppingChecklist` (`UserId`,`StageName`,`SectionId`,`CategoryId`,`ProductId`,`IsSelected`) VALUES (?,?,?,?,?,?)"
            ).let { statement ->
                try {
                    statement.bindString(1, userId)
                    stageName?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
                    statement.bindLong(3, sectionId.toLong())
                    statement.bindLong(4, categoryId.toLong())
                    statement.bindLong(5, productId.toLong())
                    statement.bindLong(6, if (isSelected) 1L else 0L)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
    }
}
