/*
 * Gson body for a notification read. JSON names match the properties, userId and contentId default
 * to 0, and the rest default to null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class NotificationRead(
	@field:SerializedName("countryCode")
	val countryCode: String? = null,
	@field:SerializedName("userId")
	val userId: Long? = 0,
	@field:SerializedName("contentId")
	val contentId: Long? = 0,
	@field:SerializedName("action")
	val action: String? = null)
