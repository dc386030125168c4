package unnamed

import com.google.gson.annotations.SerializedName as JsonName

/**
 * One notification of the server's list (NotificationResponse). The repository marks it read by
 * [id] and [code]; a click opens its payload's url, relative ones resolved by [type] and the
 * payload's subType.
 */
class NotificationItem(
    @field:JsonName("id") val id: Long? = 0,
    @field:JsonName("code") val code: String? = null,
    @field:JsonName("type") private val type: String? = null,
    @field:JsonName("payload") private val payload: NotificationPayload? = null,
    @field:JsonName("activityId") private val activityId: String? = null,
    @field:JsonName("messageId") private val messageId: String? = null,
    @field:JsonName("userId") private val userId: String? = null,
    /** What the list row tells: the post's snippet and how many replies or reactions it got (the older model's fields). */
    @field:JsonName("snippet") val snippet: String? = null,
    @field:JsonName("count") val count: Int = 0,
) {
    fun type(): String? = type

    /** The community post (activity) the notification is about; community links name it. */
    fun activityId(): String? = activityId

    /** The reply's comment, for reply notifications. */
    fun messageId(): String? = messageId

    /** The member who owns the post. */
    fun userId(): String? = userId

    fun payload(): NotificationPayload? = payload
}

/** The target of a notification: a url (absolute or relative) and, for generic ones, its subType. */
class NotificationPayload(
    @field:JsonName("url") private val url: String? = null,
    @field:JsonName("subType") private val subType: String? = null,
) {
    fun url(): String? = url

    fun subType(): String? = subType
}
