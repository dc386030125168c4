/*
 * Wraps one ConsentFeedData as a ConsentUpdate with value equality: two updates are equal, and
 * hash alike, exactly when their data is equal.
 */
package unnamed

internal class ConsentFeedUpdate(
    val data: ConsentFeedData,
) : ConsentUpdate {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsentFeedUpdate) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "ConsentFeedUpdate(data=$data)"
    }
}
