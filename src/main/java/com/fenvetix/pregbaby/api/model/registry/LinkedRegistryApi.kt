/*
 * Gson maps a JSON object's "Id" field onto this nullable id.
 */
package com.fenvetix.pregbaby.api.model.registry

import com.google.gson.annotations.SerializedName

data class LinkedRegistryApi(
    @SerializedName("Id")
    val id: Long?
)
