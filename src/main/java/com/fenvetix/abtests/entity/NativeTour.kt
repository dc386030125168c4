/*
 * Gson-mapped tour settings: an image list and an auto-scroll interval whose constructor default
 * is 5000.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

data class NativeTour(
    @SerializedName("autoScrollInterval") val autoScrollInterval: Long? = 5000,
    @SerializedName("images") val images: List<String>?,
) {
    companion object
}
