/*
 * Maps the registry summary JSON into Gson data classes, using the SerializedName keys. Every
 * field is nullable, so a missing key or array stays null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RegistryInfoSummaryJson(
    @SerializedName("Registry") val registry: RegistryJson?,
    @SerializedName("LinkedRegistries") val linkedRegistries: List<LinkedRegistryJson>?
) {
    data class RegistryJson(
        @SerializedName("Vendors") val vendors: List<VendorJson>?
    ) {
        data class VendorJson(
            @SerializedName("Id") val id: Long?
        )
    }

    data class LinkedRegistryJson(
        @SerializedName("Id") val id: Long?
    )
}
