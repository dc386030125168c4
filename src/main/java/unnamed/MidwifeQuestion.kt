/*
 * One submitted midwife question with its ids, stage, section, category and creation time.
 */
package unnamed

data class MidwifeQuestion(
        val id: Long,
        val userId: String,
        val stageName: String,
        val sectionId: Int,
        val categoryId: Int,
        val dateCreated: Long,
        val question: String
)
