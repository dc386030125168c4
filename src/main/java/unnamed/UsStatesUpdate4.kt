/*
 * Settings event that carries a list of Option2 values; two events are equal when their lists hold
 * equal elements in the same order.
 */
package unnamed

class UsStatesUpdate4(
        val data: List<Option2>
) : SettingsEvent2 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UsStatesUpdate4) return false

        other.let { ss ->
            if (data != ss.data) return false
        }

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "UsStatesUpdate(data=$data)"
    }
}
