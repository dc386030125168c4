package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * All properties are private, so outside code reads them only through equals, hashCode, toString
 * or copy.
 */
data class AdInfo(
        @c_2("dfp_network_id") private val dfpNetworkId: String,
        @c_2("ad_unit") private val adUnit: String,
        @c_2("ad_target_params") val adTargetParams: AdTargetParams
)
