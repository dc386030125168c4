/*
 * Gson response body whose three fields are nullable, so callers must handle missing keys or URLs.
 */
package com.fenvetix.pregbaby.api.model.images

import com.google.gson.annotations.SerializedName

data class CreateSignedImageUrlResponse(
    @SerializedName("imageKey")
    val imageKey: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("signedUrl")
    val signedUrl: String?,
)
