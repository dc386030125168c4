/*
 * Gson-mapped form of the Today's stories ad settings, in which every field may be null when the
 * JSON sets it to null. toAdConfig turns it into the non-null TodayStoriesAdConfig.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

/**
 * Configuration for the Today's stories ad (remote version).
 */
class TodayStoriesAdConfigRemote {

    /**
     * Defaults apply when Gson builds the object through the no-argument constructor and the key
     * is absent. An explicit JSON null still yields null.
     */
    @SerializedName("enabled")
    val enabled: Boolean? = false

    @SerializedName("position")
    val position: Int? = 1

    @SerializedName("adType")
    val adType: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TodayStoriesAdConfigRemote) return false

        if (enabled != other.enabled) return false
        if (position != other.position) return false
        if (adType != other.adType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled?.hashCode() ?: 0
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (adType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TodayStoriesAdConfigRemote(enabled=$enabled, position=$position, adType=$adType)"
    }

    /**
     * Empty companion that exists so getDefault can be declared as an extension on it.
     */
    companion object
}
