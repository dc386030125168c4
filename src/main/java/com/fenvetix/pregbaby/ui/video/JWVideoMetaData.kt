/*
 * Gson model for video metadata, where only playlist is publicly readable and may be null.
 */
package com.fenvetix.pregbaby.ui.video

import com.google.gson.annotations.SerializedName

data class JWVideoMetaData(
    @SerializedName("title")
    private val title: String,
    @SerializedName("description")
    private val description: String,
    @SerializedName("playlist")
    val playlist: List<PlayItem>?,
)
