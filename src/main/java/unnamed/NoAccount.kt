package unnamed

/**
 * Account state without data; all instances are equal.
 */
class NoAccount : Account {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is NoAccount
        }
    }

    /**
     * Every instance is equal, so one constant hash keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "NoAccount(data=null)"
    }
}
