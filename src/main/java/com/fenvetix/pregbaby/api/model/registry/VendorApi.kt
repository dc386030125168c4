package com.fenvetix.pregbaby.api.model.registry

import json.JsonKey

/**
 * The id is nullable, so a vendor entry without "Id" still parses.
 */
data class VendorApi(
    @JsonKey("Id")
    val id: Long?
)
