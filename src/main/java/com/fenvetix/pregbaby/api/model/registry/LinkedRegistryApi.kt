package com.fenvetix.pregbaby.api.model.registry

import json.JsonKey

/**
 * Each field is nullable, so a response without "Id" still parses.
 */
data class LinkedRegistryApi(
    @JsonKey("Id")
    val id: Long?
)
