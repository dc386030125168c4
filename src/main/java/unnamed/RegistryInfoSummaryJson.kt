package unnamed

import com.google.gson.annotations.SerializedName as hi8

/**
 * All fields are nullable, so callers must handle a missing registry, vendor list or id.
 */
data class RegistryInfoSummaryJson(
    @hi8("Registry") val registry: RegistryJson?,
    @hi8("LinkedRegistries") val linkedRegistries: List<LinkedRegistryJson>?
) {
    data class RegistryJson(
        @hi8("Vendors") val vendors: List<VendorJson>?
    ) {
        data class VendorJson(
            @hi8("Id") val id: Long?
        )
    }

    data class LinkedRegistryJson(
        @hi8("Id") val id: Long?
    )
}
