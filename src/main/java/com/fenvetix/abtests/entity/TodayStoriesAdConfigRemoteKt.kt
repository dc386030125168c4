/*
 * Maps the remote ad settings onto TodayStoriesAdConfig, replacing nulls with false, position 1
 * and Native, and exposes one shared default remote instance.
 */
package com.fenvetix.abtests.entity

import java.util.Locale

const val DEFAULT_INDEX = 0

private val defaultConfig by lazy { TodayStoriesAdConfigRemote() }

fun TodayStoriesAdConfigRemote.Companion.getDefault(): TodayStoriesAdConfigRemote = defaultConfig

fun TodayStoriesAdConfigRemote.toAdConfig(): TodayStoriesAdConfig {
    val enabled = this.enabled ?: false
    val position = this.position ?: 1
    // Case-insensitive match: "FLEX" gives Flex, while null or an unknown string such as "banner"
    // gives Native.
    val adType = when (this.adType?.lowercase(Locale.US)) {
        "native" -> TodayStoriesAdConfig.AdType.Native
        "flex" -> TodayStoriesAdConfig.AdType.Flex
        else -> TodayStoriesAdConfig.AdType.Native
    }

    return TodayStoriesAdConfig(
        enabled = enabled,
        position = position,
        adType = adType
    )
}
