/*
 * Gson-mapped screen text with an optional header and description.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

data class ScreenInfo(
        @SerializedName("header") val header: String?,
        @SerializedName("description") val description: String?
)
