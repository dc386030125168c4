/*
 * Gson model for one media source of a playlist entry, with every field nullable when the JSON
 * omits it.
 */
package com.fenvetix.pregbaby.ui.video

import com.google.gson.annotations.SerializedName

data class Source(
    @SerializedName("file")
    val file: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("width")
    val width: Int?,
)
