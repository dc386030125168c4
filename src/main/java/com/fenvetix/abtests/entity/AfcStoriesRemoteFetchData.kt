/*
 * Gson-mapped "cacheTTL" setting; since every parameter has a default, a missing key leaves it at
 * 24.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

data class AfcStoriesRemoteFetchData(
        @SerializedName("cacheTTL") val cacheTTL: Int = 24
) {
    companion object
}
