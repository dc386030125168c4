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
) {
    fun type(): String? = type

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
