/*
 * Gson maps an address response holding town, county and postcode, plus a list of entries that
 * each carry up to four address lines.
 */
package com.fenvetix.pregbaby.api.model.ukPafAddress

import com.google.gson.annotations.SerializedName

data class UkPafUrlInfoApi(
    @SerializedName("Town")
    val town: String?,

    @SerializedName("County")
    val county: String?,

    @SerializedName("Postcode")
    val postcode: String?,

    @SerializedName("AddressReturns")
    val addressLinesApiList: List<AddressLinesApi>?
) {
    /**
     * Each element of the "AddressReturns" array maps here, and any missing line stays null.
     */
    data class AddressLinesApi(
        @SerializedName("Address1")
        val line1: String?,

        @SerializedName("Address2")
        val line2: String?,

        @SerializedName("Address3")
        val line3: String?,

        @SerializedName("Address4")
        val line4: String?
    )
}
