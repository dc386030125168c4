/*
 * Gson fills this from a "Registry" object and a "LinkedRegistries" array; either stays null when
 * absent.
 */
package com.fenvetix.pregbaby.api.model.registry

import com.google.gson.annotations.SerializedName

data class RegistryInfoSummaryApi(
    @SerializedName("Registry")
    val registry: RegistryApi?,

    @SerializedName("LinkedRegistries")
    val linkedRegistries: List<LinkedRegistryApi>?
)
