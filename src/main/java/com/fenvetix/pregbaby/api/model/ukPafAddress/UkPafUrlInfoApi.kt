package com.fenvetix.pregbaby.api.model.ukPafAddress

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Each "AddressReturns" entry maps to one AddressLinesApi, and every field may be null.
 */
data class UkPafUrlInfoApi(
    @JsonKey("Town")
    val town: String?,

    @JsonKey("County")
    val county: String?,

    @JsonKey("Postcode")
    val postcode: String?,

    @JsonKey("AddressReturns")
    val addressLinesApiList: List<AddressLinesApi>?
) {
    data class AddressLinesApi(
        @JsonKey("Address1")
        val line1: String?,

        @JsonKey("Address2")
        val line2: String?,

        @JsonKey("Address3")
        val line3: String?,

        @JsonKey("Address4")
        val line4: String?
    )
}
