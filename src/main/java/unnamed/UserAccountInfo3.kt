package unnamed

/**
 * Every field is nullable, so each part may be absent.
 */
data class UserAccountInfoFragment(
    val userInfo: UserInfo?,
    val userProfile: UserProfile?,
    val contactInfo: ContactInfo?,
    val baby: List<Baby>?
) : DataModel
