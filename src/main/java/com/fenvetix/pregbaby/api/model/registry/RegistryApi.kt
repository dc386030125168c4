/*
 * Gson reads a "Vendors" JSON array into a nullable list of vendors.
 */
package com.fenvetix.pregbaby.api.model.registry

import com.google.gson.annotations.SerializedName

data class RegistryApi(
    @SerializedName("Vendors")
    val vendors: List<VendorApi>?
)
