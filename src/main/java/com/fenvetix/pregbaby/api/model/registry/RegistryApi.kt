package com.fenvetix.pregbaby.api.model.registry

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * When "Vendors" is absent, vendors is null rather than an empty list.
 */
data class RegistryApi(
    @JsonKey("Vendors")
    val vendors: List<VendorApi>?
)
