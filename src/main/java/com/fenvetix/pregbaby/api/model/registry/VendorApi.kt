/*
 * Holds a vendor's "Id" from JSON; it stays null when Gson finds no such field.
 */
package com.fenvetix.pregbaby.api.model.registry

import com.google.gson.annotations.SerializedName

data class VendorApi(
    @SerializedName("Id")
    val id: Long?
)
