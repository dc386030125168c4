package unnamed

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable, so consumers must handle missing timestamp, payload and item values.
 */
data class MediafileSyncData(
    @JsonKey("timestamp")
    val timestamp: Long?,

    @JsonKey("payload")
    val payload: List<Item>?
) {
    /**
     * The Kotlin default on authenticationState applies only when the argument is omitted; an
     * explicit null stays null.
     */
    data class Item(

        @JsonKey("identifier")
        val identifier: String?,

        @JsonKey("memberId")
        val memberId: String?,

        @JsonKey("childId")
        val childId: Long?,

        @JsonKey("mediaFileUrl")
        val mediaFileUrl: String?,

        @JsonKey("timeUnit")
        val timeUnit: Int?,

        @JsonKey("description")
        val description: String?,

        @JsonKey("mediaType")
        val mediaType: String?,

        @JsonKey("authenticationState")
        val authenticationState: String? = "recognized",

        @JsonKey("sortId")
        val sortId: Int?,

        @JsonKey("createdAt")
        val createdAt: Long?,

        @JsonKey("updatedAt")
        val updatedAt: Long?,

        @JsonKey("deleted")
        val deleted: Boolean?
    )
}
