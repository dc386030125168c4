package com.fenvetix.pregbaby.api.model.registry

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Each field is nullable, so a response without "Id" still parses.
 */
data class LinkedRegistryApi(
    @JsonKey("Id")
    val id: Long?
)
