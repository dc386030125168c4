/*
 * Gson model for one track of a playlist entry; every field is nullable because Gson leaves absent
 * keys null.
 */
package com.fenvetix.pregbaby.ui.video

import com.google.gson.annotations.SerializedName

data class Track(
    @SerializedName("file")
    val file: String?,
    @SerializedName("kind")
    val kind: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("language")
    val language: String?,
)
