/*
 * A list row that pairs a required left group with an optional right group, each with an optional
 * join state.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class CommunityPromoCategoryItem(
    @JvmField val leftId: GroupModel,
    @JvmField val leftFlag: JoinState?,
    @JvmField val rightId: GroupModel?,
    @JvmField val rightFlag: JoinState?
) : ListItem5(null) {

    /**
     * A missing right group prints as null, so a left group with id 7 alone gives the key
     * "7:null".
     */
    private val key = "${leftId.id}:${rightId?.id}"

    override val layoutRes: Int get() {
        return R.layout.view_holder_community_promo_category_card
    }

    override val itemId: Any? get() {
        return key
    }

    override fun isSameItem(other: ListItem5): Boolean {
        // Groups are compared with equals but join states by reference, so an equal but separate
        // JoinState object counts as different.
        return other is CommunityPromoCategoryItem &&
                leftId == other.leftId && leftFlag === other.leftFlag &&
                rightId == other.rightId && rightFlag === other.rightFlag
    }
}
