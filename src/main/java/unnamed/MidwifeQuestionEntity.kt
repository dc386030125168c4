/*
 * Holds one saved midwife question with its owner, stage, section, category and creation time, and
 * compares instances by value over all seven fields.
 */
package unnamed

public class MidwifeQuestionEntity(
    public val id: Long,
    public val userId: String,
    public val stageName: String,
    public val sectionId: Int,
    public val categoryId: Int,
    public val dateCreated: Long,
    public val question: String,
) {

    /**
     * Checks the fields in declared order and returns false at the first mismatch, so a different
     * type or null is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MidwifeQuestionEntity) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (userId != other.userId) {
            return false
        }
        if (stageName != other.stageName) {
            return false
        }
        if (sectionId != other.sectionId) {
            return false
        }
        if (categoryId != other.categoryId) {
            return false
        }
        if (dateCreated != other.dateCreated) {
            return false
        }
        if (question != other.question) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with multiplier 31; the Int ids are added directly because an Int's
        // hash is its own value.
        var result = id.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + stageName.hashCode()
        result = 31 * result + sectionId
        result = 31 * result + categoryId
        result = 31 * result + dateCreated.hashCode()
        result = 31 * result + question.hashCode()
        return result
    }

    /**
     * Prints every field, including the full question text.
     */
    override fun toString(): String =
        "MidwifeQuestionEntity(id=$id, userId=$userId, stageName=$stageName, sectionId=$sectionId, " +
            "categoryId=$categoryId, dateCreated=$dateCreated, question=$question)"
}
