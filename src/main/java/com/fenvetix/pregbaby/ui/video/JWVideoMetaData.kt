package com.fenvetix.pregbaby.ui.video

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only playlist is public; callers must handle it being null.
 */
data class JWVideoMetaData(
    @JsonKey("title")
    private val title: String,
    @JsonKey("description")
    private val description: String,
    @JsonKey("playlist")
    val playlist: List<PlayItem>?,
)
