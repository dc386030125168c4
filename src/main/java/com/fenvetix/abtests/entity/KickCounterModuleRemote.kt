/*
 * Gson model of remote kick counter content where every field is optional and defaults to null.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

data class KickCounterModuleRemote(
    @SerializedName("headline")
    val headline: String? = null,

    @SerializedName("ctaText")
    val ctaText: String? = null,

    @SerializedName("defaultDescription")
    val defaultDescription: String? = null,

    @SerializedName("weeks")
    val weeks: List<Int>? = null,

    @SerializedName("movements")
    val movements: List<Movement>? = null,
) {
    /**
     * Type arrives as a string and is matched to MovementType only during conversion.
     */
    data class Movement(
        @SerializedName("type")
        var type: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("description")
        var description: String? = null,
    ) {
        companion object
    }

    companion object {
        /**
         * Converting this instance yields the provider's texts, all six movements and weeks 28 to
         * 40.
         */
        @JvmStatic
        val default = KickCounterModuleRemote()
    }
}
