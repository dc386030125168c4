package com.fenvetix.pregbaby.api.model.registry

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both parts are nullable, so a response may carry either, both or neither.
 */
data class RegistryInfoSummaryApi(
    @JsonKey("Registry")
    val registry: RegistryApi?,

    @JsonKey("LinkedRegistries")
    val linkedRegistries: List<LinkedRegistryApi>?
)
