/*
 * Holds one answer record with value equality over all six fields; equals and hashCode read the
 * same fields, so equal answers always hash alike.
 */
package unnamed

class Answer4(val id: Int, val count: Int?, val sortOrder: Int?,
              val answer: String?, val responseTitle: String?, val responseText: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Answer4) return false

        if (id != other.id) return false
        if (answer != other.answer) return false
        if (responseTitle != other.responseTitle) return false
        if (responseText != other.responseText) return false
        if (count != other.count) return false
        if (sortOrder != other.sortOrder) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in order with multiplier 31, and a null field counts as 0; for example,
        // id=1 with all other fields null gives 1*31^5 = 28629151.
        var result = id.hashCode()
        result = 31 * result + (answer?.hashCode() ?: 0)
        result = 31 * result + (responseTitle?.hashCode() ?: 0)
        result = 31 * result + (responseText?.hashCode() ?: 0)
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + (sortOrder?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label is Answer, not the class name.
        return "Answer(id=$id, answer=$answer, responseTitle=$responseTitle, responseText=$responseText, count=$count, sortOrder=$sortOrder)"
    }
}
