package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Request body for creating a signed image upload URL.
 */
data class CreateSignedImageUrlRequest(
        @field:SerializedName("contentType") val mimeType: String,
        @field:SerializedName("size") val size: Long,
        @field:SerializedName("source") val source: String = "user"
)
