/*
 * Wraps a ViewState as a ContentUpdate, with equality and hash based only on that state; its
 * string form omits the state.
 */
package unnamed

import unnamed.ViewState

class StoriesUpdate(val update: ViewState) : ContentUpdate {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is StoriesUpdate) {
            return false
        }

        if (update != other.update) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = update.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoriesUpdate()"
    }
}
