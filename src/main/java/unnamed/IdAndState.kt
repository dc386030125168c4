/*
 * Holds an id and a work state, with equality and hashing over both.
 */
package unnamed

class IdAndState {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IdAndState) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return state == other.state
    }

    override fun hashCode(): Int {
        // Hash is 31 times the id hash plus the state hash; reading either lateinit field before
        // it is set throws.
        val i = id.hashCode() * 31
        return state.hashCode() + i
    }

    override fun toString(): String {
        return "IdAndState(id=$id, state=$state)"
    }

    lateinit var id: String
    lateinit var state: WorkInfoState
}
