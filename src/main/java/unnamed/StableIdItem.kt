/*
 * A list item for a birth club with its group style and position; items match when all three
 * agree, and its payload is the club's id.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.community.GroupType

class StableIdItem(override val layoutRes: Int, val model: BirthClubInfo, val style: GroupType, val position: Int) : ListItem5(null) {
    override fun isSameItem(other: ListItem5): Boolean {
        return if (other !is StableIdItem) false else model == other.model && style == other.style && position == other.position
    }

    private val stableId: Long? = model.id

    override val payload: Any? get() {
        return stableId
    }

}
