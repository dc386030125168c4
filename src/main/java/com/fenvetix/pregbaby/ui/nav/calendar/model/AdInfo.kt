/*
 * Gson-mapped ad_info object holding the network id, the ad unit and the targeting values in
 * AdTargetParams.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.google.gson.annotations.SerializedName

data class AdInfo(
        @SerializedName("dfp_network_id") private val dfpNetworkId: String,
        @SerializedName("ad_unit") private val adUnit: String,
        @SerializedName("ad_target_params") val adTargetParams: AdTargetParams
)
