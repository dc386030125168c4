package com.fenvetix.pregbaby.api.model.registry

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The id is nullable, so a vendor entry without "Id" still parses.
 */
data class VendorApi(
    @JsonKey("Id")
    val id: Long?
)
