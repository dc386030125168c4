/*
 * Gson-mapped ad settings "pace" and "adsLimit", each left null when the key is absent.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

data class BabyNamesAdData(
    @SerializedName("pace") var pace: Int? = null,
    @SerializedName("adsLimit") var adsLimit: Int? = null
)
