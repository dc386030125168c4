package unnamed

/**
 * Request body for creating a signed image upload URL.
 */
data class CreateSignedImageUrlRequest(
        @field:hi8("contentType") val mimeType: String,
        @field:hi8("size") val size: Long,
        @field:hi8("source") val source: String = "user"
)
