package com.fenvetix.pregbaby.ui.video

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Height and width may be null; check before comparing sizes.
 */
data class Source(
    @JsonKey("file")
    val file: String?,
    @JsonKey("type")
    val type: String?,
    @JsonKey("height")
    val height: Int?,
    @JsonKey("width")
    val width: Int?,
)
