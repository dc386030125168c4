package unnamed

/**
 * Widget state when the user has nothing to show; all instances are equal.
 */
class NoData : Account {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is NoData
        }
    }

    /**
     * Every instance is equal, so one constant hash keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "NoData(data=null)"
    }
}
