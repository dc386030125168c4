package com.fenvetix.pregbaby.api.model.images

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable, so callers must handle any key missing from the response.
 */
data class CreateSignedImageUrlResponse(
    @JsonKey("imageKey")
    val imageKey: String?,
    @JsonKey("imageUrl")
    val imageUrl: String?,
    @JsonKey("signedUrl")
    val signedUrl: String?,
)
