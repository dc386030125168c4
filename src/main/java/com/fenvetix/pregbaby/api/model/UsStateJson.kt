package com.fenvetix.pregbaby.api.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both fields are nullable; toUsState drops entries that have no name.
 */
data class UsStateJson(
    @JsonKey("name") val name: String?,
    @JsonKey("code") val code: String?,
)
