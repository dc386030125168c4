package com.fenvetix.pregbaby.api.model.images

import json.JsonKey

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
