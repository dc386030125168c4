/*
 * Gson-mapped sticker record, where url and label may each be absent from the JSON.
 */
package com.fenvetix.photo.photoedit

import com.google.gson.annotations.SerializedName

data class RawSticker(
    @SerializedName("sticker_url")
    val url: String? = null,
    @SerializedName("sticker_label")
    var label: String? = null
)
