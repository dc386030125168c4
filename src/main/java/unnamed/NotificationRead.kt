package unnamed

import com.google.gson.annotations.SerializedName as JsonName

/**
 * userId and contentId default to 0, not null; the string fields default to null.
 */
data class NotificationRead(
	@field:JsonName("countryCode")
	val countryCode: String? = null,
	@field:JsonName("userId")
	val userId: Long? = 0,
	@field:JsonName("contentId")
	val contentId: Long? = 0,
	@field:JsonName("action")
	val action: String? = null)
