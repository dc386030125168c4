/*
 * Gson-mapped promotion content holding a call-to-action text and up to four screen entries, each
 * of which may be null. Values come from JSON, and other code cannot change them after
 * construction.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

class WidgetPromotionData {
    @SerializedName("ctaText")
    var ctaText: String? = null
        /**
         * The private setters keep these fields read-only from outside. Gson writes the backing
         * fields directly, so deserialization still fills them.
         */
        private set

    @SerializedName("screen1")
    var screen1: ScreenInfo? = null
        private set

    @SerializedName("screen2")
    var screen2: ScreenInfo? = null
        private set

    @SerializedName("screen3")
    var screen3: ScreenInfo? = null
        private set

    @SerializedName("screen4")
    var screen4: ScreenInfo? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidgetPromotionData) return false

        if (ctaText != other.ctaText) return false
        if (screen1 != other.screen1) return false
        if (screen2 != other.screen2) return false
        if (screen3 != other.screen3) return false
        if (screen4 != other.screen4) return false

        return true
    }

    /**
     * Null fields hash as 0, so an instance with nothing set hashes to 0. Equality and hashing of
     * the screens depend on ScreenInfo's own equals and hashCode.
     */
    override fun hashCode(): Int {
        var result = ctaText?.hashCode() ?: 0
        result = 31 * result + (screen1?.hashCode() ?: 0)
        result = 31 * result + (screen2?.hashCode() ?: 0)
        result = 31 * result + (screen3?.hashCode() ?: 0)
        result = 31 * result + (screen4?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WidgetPromotionData(ctaText=$ctaText, screen1=$screen1, screen2=$screen2, screen3=$screen3, screen4=$screen4)"
    }
}
