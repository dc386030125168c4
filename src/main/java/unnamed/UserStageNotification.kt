/*
 * Holds one stage notification's two ids, mapping id, title, teaser and target URL. Equality and
 * hashing use all six fields, and the text form prints them in declaration order.
 */
package unnamed

class UserStageNotification(
    val userStageId: Long,
    val notificationId: Long,
    val stageMappingId: String,
    val title: String,
    val teaser: String,
    val targetUrl: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UserStageNotification) return false

        if (userStageId != other.userStageId) return false
        if (notificationId != other.notificationId) return false
        if (stageMappingId != other.stageMappingId) return false
        if (title != other.title) return false
        if (teaser != other.teaser) return false
        if (targetUrl != other.targetUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high 32 bits into the low ones, so userStageId 1 gives 1. Each
        // later field is then added after multiplying the result by 31.
        var result = userStageId.hashCode()
        result = 31 * result + notificationId.hashCode()
        result = 31 * result + stageMappingId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + teaser.hashCode()
        result = 31 * result + targetUrl.hashCode()
        return result
    }

    override fun toString(): String {
        // The text begins with UserStageNotification(id=, where userStageId appears as id, and
        // ends with a closing parenthesis after targetUrl.
        val builder = FormatUtils.builderWithLong(userStageId, "UserStageNotification(id=", ", notificationId=")
        AppUtils6.appendLongStrings(notificationId, ", stageMappingId=", stageMappingId, builder)
        Helpers.appendFourStrings(builder, ", title=", title, ", teaser=", teaser)
        return StringUtils.appendAndFinish(", targetUrl=", targetUrl, ")", builder)
    }
}
