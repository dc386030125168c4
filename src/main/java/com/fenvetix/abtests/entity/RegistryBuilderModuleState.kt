/*
 * Gson-mapped content for one module state: header, description and image text, two call-to-action
 * buttons, and targeting by trimester numbers and stage names.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

data class RegistryBuilderModuleState(
    @SerializedName("targeting") val targeting: Targeting?,
    @SerializedName("header") val header: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("primaryCta") val primaryCta: Cta?,
    @SerializedName("secondaryCta") val secondaryCta: Cta?,
) {
    /**
     * Both lists are nullable, so JSON without these keys parses to null rather than an empty
     * list.
     */
    data class Targeting(
        @SerializedName("trimesters") val trimesters: List<Int>?,
        @SerializedName("stages") val stages: List<String>?,
    )

    data class Cta(
        @SerializedName("copy") val copy: String?,
        @SerializedName("link") val link: String?,
    )
}
