package com.fenvetix.pregbaby.ui.video

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable, so check each before use.
 */
data class PlayItem(
    @JsonKey("image")
    val image: String?,
    @JsonKey("duration")
    val duration: Long?,
    @JsonKey("sources")
    val sources: List<Source>?,
    @JsonKey("tracks")
    val tracks: List<Track>?,
)
