/*
 * Gson model for one playlist entry, holding an image, a duration and lists of sources and tracks,
 * all nullable.
 */
package com.fenvetix.pregbaby.ui.video

import com.google.gson.annotations.SerializedName

data class PlayItem(
    @SerializedName("image")
    val image: String?,
    @SerializedName("duration")
    val duration: Long?,
    @SerializedName("sources")
    val sources: List<Source>?,
    @SerializedName("tracks")
    val tracks: List<Track>?,
)
