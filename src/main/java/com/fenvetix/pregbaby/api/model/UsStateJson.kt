package com.fenvetix.pregbaby.api.model

import serialization.JsonKey

/**
 * Both fields are nullable; toUsState drops entries that have no name.
 */
data class UsStateJson(
    @JsonKey("name") val name: String?,
    @JsonKey("code") val code: String?,
)
