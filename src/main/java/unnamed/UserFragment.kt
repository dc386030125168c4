/*
 * Holds a user's ids, email, screen name and creation date, all nullable. Equality, hashing and
 * the text form all use the five fields in the same order.
 */
package unnamed

class UserFragment(
    val globalUserId: String?,
    val legacyId: String?,
    val emailAddress: String?,
    val screenName: String?,
    val createDate: String?,
) : DataModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UserFragment) {
            return false
        }
        if (globalUserId != other.globalUserId) {
            return false
        }
        if (legacyId != other.legacyId) {
            return false
        }
        if (emailAddress != other.emailAddress) {
            return false
        }
        if (screenName != other.screenName) {
            return false
        }
        if (createDate != other.createDate) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0. For example, globalUserId "a" with the rest null gives 97, then
        // 3007, 93217, 2889727 and finally 89581537.
        var result = globalUserId.hashCode()
        result = 31 * result + legacyId.hashCode()
        result = 31 * result + emailAddress.hashCode()
        result = 31 * result + screenName.hashCode()
        result = 31 * result + createDate.hashCode()
        return result
    }

    override fun toString(): String {
        // The pieces join in order into UserFragment(globalUserId=..., legacyId=...,
        // emailAddress=..., screenName=..., createDate=...).
        val builder = AppUtils6.buildStrings(
            "UserFragment(globalUserId=",
            globalUserId,
            ", legacyId=",
            legacyId,
            ", emailAddress=",
        )
        Helpers.appendFourStrings(builder, emailAddress, ", screenName=", screenName, ", createDate=")
        return FormatUtils.appendAndFinish(createDate, ")", builder)
    }
}
