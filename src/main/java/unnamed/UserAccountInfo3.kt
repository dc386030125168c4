/*
 * Groups a user's account details; any part may be absent.
 */
package unnamed

data class UserAccountInfo3(
    val userInfo: UserInfo?,
    val userProfile: UserProfile?,
    val contactInfo: ContactInfo?,
    val baby: List<Baby>?
) : DataModel
