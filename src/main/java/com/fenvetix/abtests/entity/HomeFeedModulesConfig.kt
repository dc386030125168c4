/*
 * Home feed layout as ordered sections of modules, plus the optionalTrimester1NativeAd1Shift flag.
 */
package com.fenvetix.abtests.entity

data class HomeFeedModulesConfig(
    @Suppress("PropertyName") val optionalTrimester1NativeAd1Shift: Boolean, val sections: List<Section>
) {
    data class Section(val modules: List<HomeScreenModule>)

    companion object
}
