/*
 * List item showing a User2 in the profile user info layout, keyed by its globalId but matched by
 * comparing the whole userInfo.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class ProfileUserInfoItem(@JvmField val userInfo: User2): ListItem5(null) {
    @JvmField
    val name: String = userInfo.globalId

    override fun isSameItem(other: ListItem5): Boolean {
        return (other as? ProfileUserInfoItem)?.userInfo == userInfo
    }

    override val itemId: Any get() {
        return name
    }

    override val layoutRes: Int get() {
        return R.layout.view_holder_profile_user_info
    }

}
