package com.fenvetix.pregbaby.api.model.images

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * mimeType is sent under the JSON key "contentType"; source defaults to "user" when not given.
 */
data class CreateSignedImageUrlRequest(
    @JsonKey("contentType")
    val mimeType: String,
    @JsonKey("size")
    val size: Long,
    @JsonKey("source")
    val source: String = "user",
)
