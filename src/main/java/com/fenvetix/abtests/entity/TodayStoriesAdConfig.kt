/*
 * Holds the resolved ad settings for Today's stories: whether the ad is shown, its position and
 * its ad type. Equality and hashing use all three fields, so two configs built from the same
 * remote data compare equal.
 */
package com.fenvetix.abtests.entity

/**
 * Configuration for Today's stories ad.
 */
class TodayStoriesAdConfig(
    val enabled: Boolean,
    val position: Int,
    val adType: AdType,
) {

    /**
     * toAdConfig maps any missing or unrecognized remote type string to Native.
     */
    enum class AdType { Native, Flex }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TodayStoriesAdConfig) return false

        if (enabled != other.enabled) return false
        if (position != other.position) return false
        if (adType != other.adType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + adType.hashCode()
        return result
    }

    override fun toString(): String {
        return "TodayStoriesAdConfig(enabled=$enabled, position=$position, adType=$adType)"
    }
}
