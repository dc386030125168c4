package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One notification of the server's list (NotificationResponse). The repository marks it read by
 * [id] and [code]; a click opens its payload's url, relative ones resolved by [type] and the
 * payload's subType.
 */
class NotificationItem(
    @field:SerializedName("id") val id: Long? = 0,
    @field:SerializedName("code") val code: String? = null,
    @field:SerializedName("type") private val type: String? = null,
    @field:SerializedName("payload") private val payload: NotificationPayload? = null,
    @field:SerializedName("activityId") private val activityId: String? = null,
    @field:SerializedName("messageId") private val messageId: String? = null,
    @field:SerializedName("userId") private val userId: String? = null,
    /** What the list row tells: the post's snippet and how many replies or reactions it got (the older model's fields). */
    @field:SerializedName("snippet") val snippet: String? = null,
    @field:SerializedName("count") val count: Int = 0,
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
    @field:SerializedName("url") private val url: String? = null,
    @field:SerializedName("subType") private val subType: String? = null,
) {
    fun url(): String? = url

    fun subType(): String? = subType
}
