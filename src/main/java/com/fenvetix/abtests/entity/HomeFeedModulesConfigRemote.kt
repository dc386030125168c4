package com.fenvetix.abtests.entity

import unnamed.hi8

/**
 * Every field is nullable so a payload may omit any of them; only groups lacks a default.
 */
data class HomeFeedModulesConfigRemote(
    @hi8("version") val version: Int? = 1,
    @hi8("optionalTrimester1NativeAd1Shift") val optionalTrimester1NativeAd1Shift: Boolean? = false,
    @hi8("groups") val groups: List<Group>?
) {
    data class Group(
        @hi8("modules") val modules: List<String>?
    )

    companion object
}
