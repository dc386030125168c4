/*
 * Models a sync response read with Gson: a timestamp plus a list of media file records, each
 * linked to a member id and a child id. Every field is nullable, so the type does not require any
 * JSON key to be present.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class MediafileSyncData(
    @SerializedName("timestamp")
    val timestamp: Long?,

    @SerializedName("payload")
    val payload: List<Item>?
) {
    /**
     * Holds one media file record; each SerializedName fixes the JSON key, so renaming a property
     * leaves the wire format unchanged.
     */
    data class Item(

        @SerializedName("identifier")
        val identifier: String?,

        @SerializedName("memberId")
        val memberId: String?,

        @SerializedName("childId")
        val childId: Long?,

        @SerializedName("mediaFileUrl")
        val mediaFileUrl: String?,

        @SerializedName("timeUnit")
        val timeUnit: Int?,

        @SerializedName("description")
        val description: String?,

        @SerializedName("mediaType")
        val mediaType: String?,

        @SerializedName("authenticationState")
        val authenticationState: String? = "recognized",

        @SerializedName("sortId")
        val sortId: Int?,

        @SerializedName("createdAt")
        val createdAt: Long?,

        @SerializedName("updatedAt")
        val updatedAt: Long?,

        @SerializedName("deleted")
        val deleted: Boolean?
    )
}
