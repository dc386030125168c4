package com.fenvetix.pregbaby.ui.video

import json.JsonKey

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
