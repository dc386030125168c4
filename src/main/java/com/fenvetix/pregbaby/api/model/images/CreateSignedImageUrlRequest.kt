/*
 * Gson request body; mimeType goes out under the JSON key "contentType", and source defaults to
 * "user".
 */
package com.fenvetix.pregbaby.api.model.images

import com.google.gson.annotations.SerializedName

data class CreateSignedImageUrlRequest(
    @SerializedName("contentType")
    val mimeType: String,
    @SerializedName("size")
    val size: Long,
    @SerializedName("source")
    val source: String = "user",
)
