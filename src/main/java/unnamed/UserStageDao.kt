package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending

/**
 * DAO of the UserStageImage table: the stage images (size comparison, baby, body) that the stage
 * image download worker keeps in step with the server. Every value is bound as a parameter.
 */
class UserStageDao(private val database: RoomDatabase) {

    /**
     * Every stored stage image, read with the table's own columns (DaoQueryFunction kind 19 holds the
     * same SELECT, but over the app's SqlConnection, which Room's performSuspending does not hand out).
     */
    suspend fun loadChecklist(): List<UserStageImage> =
        performSuspending(database, true, false) { connection ->
            connection.prepare(
                "SELECT `_id`,`MarketLocale`,`StageName`,`Type`,`Subtype`,`IsDefault`,`Url` FROM `UserStageImage`"
            ).use {
                val list = ArrayList<UserStageImage>()
                while (it.step()) {
                    val typeValue = it.getText(3)
                    val type = BodyCategory.entries.firstOrNull { entry -> unitLabel(entry) == typeValue }
                        ?: throw IllegalStateException("Unsupported db UserStageImageType type: $typeValue")
                    list.add(UserStageImage(it.getLong(0), it.getText(1), it.getText(2), type, it.getText(4), it.getLong(5).toInt() != 0, it.getText(6)))
                }
                list
            }
        }

    /** Deletes the given images by row id; returns how many rows went. */
    suspend fun deleteAll(images: List<UserStageImage>): Int =
        performSuspending(database, false, true) { connection ->
            var count = 0
            for (image in images) {
                connection.prepare("DELETE FROM `UserStageImage` WHERE `_id` = ?").use {
                    it.bindLong(1, image.id)
                    it.step()
                }
                count += getTotalChangedRows(connection)
            }
            count
        }

    /** Inserts the given images (a new row id each); returns how many rows were added. */
    suspend fun insertAll(images: List<UserStageImage>): Int =
        performSuspending(database, false, true) { connection ->
            var count = 0
            for (image in images) {
                connection.prepare(
                    "INSERT INTO `UserStageImage` (`MarketLocale`,`StageName`,`Type`,`Subtype`,`IsDefault`,`Url`) VALUES (?,?,?,?,?,?)"
                ).use {
                    it.bindText(1, image.marketLocale)
                    it.bindText(2, image.stageName)
                    it.bindText(3, unitLabel(image.type))
                    it.bindText(4, image.subtype)
                    it.bindLong(5, if (image.isDefault) 1L else 0L)
                    it.bindText(6, image.url)
                    it.step()
                }
                count += getTotalChangedRows(connection)
            }
            count
        }

    companion object {
        /** The Type column's value for an image's body category. */
        @JvmStatic
        fun unitLabel(unit: BodyCategory): String {
            return when (unit) {
                BodyCategory.Size -> "Size"
                BodyCategory.Baby -> "Baby"
                BodyCategory.Body -> "Body"
            }
        }
    }
}
