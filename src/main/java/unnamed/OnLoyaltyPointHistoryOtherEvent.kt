/*
 * Holds a date, a display name and a point change, with equality, hashing and text built from all
 * three, as a data class would do.
 */
package unnamed

class OnLoyaltyPointHistoryOtherEvent(val date: String, val displayName: String, val pointDelta: Int) {
    override fun equals(other: Any?): Boolean {
        return this === other || other is OnLoyaltyPointHistoryOtherEvent && this.date == other.date && this.displayName == other.displayName && this.pointDelta == other.pointDelta
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        // Each field is folded in with multiplier 31, so equal events always hash alike.
        result = result * 31 + displayName.hashCode()
        result = result * 31 + pointDelta.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnLoyaltyPointHistoryOtherEvent(date=" + this.date + ", displayName=" + this.displayName + ", pointDelta=" + this.pointDelta + ")"
    }
}
