/*
 * Gson model of a remotely delivered home feed layout, whose groups list modules by raw name
 * strings.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

data class HomeFeedModulesConfigRemote(
    @SerializedName("version") val version: Int? = 1,
    @SerializedName("optionalTrimester1NativeAd1Shift") val optionalTrimester1NativeAd1Shift: Boolean? = false,
    @SerializedName("groups") val groups: List<Group>?
) {
    data class Group(
        @SerializedName("modules") val modules: List<String>?
    )

    companion object
}
