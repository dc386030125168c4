package com.fenvetix.pregbaby.ui.video

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All fields may be null; check file before loading.
 */
data class Track(
    @JsonKey("file")
    val file: String?,
    @JsonKey("kind")
    val kind: String?,
    @JsonKey("label")
    val label: String?,
    @JsonKey("language")
    val language: String?,
)
