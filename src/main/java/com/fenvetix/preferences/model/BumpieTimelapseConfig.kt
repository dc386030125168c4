package com.fenvetix.preferences.model

import com.google.gson.annotations.SerializedName

/**
 * Stored choices of the bumpie timelapse: the date stamp and whether the month and day views show.
 */
data class BumpieTimelapseConfig(
    @SerializedName("timestamp") val timestamp: Long?,
    @SerializedName("monthViewOn") val monthViewOn: Boolean,
    @SerializedName("dayViewOn") val dayViewOn: Boolean,
) {
    companion object
}
