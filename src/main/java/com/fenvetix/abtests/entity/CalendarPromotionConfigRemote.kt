/*
 * Gson wire form of a calendar promotion, with an event part and a promotion detail part. Every
 * leaf is a nullable String or Boolean, so dates and target stages arrive as raw strings, not as
 * the Long and List types CalendarPromotionConfig holds.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

class CalendarPromotionConfigRemote {
    /**
     * Declared val with a null initialiser, yet Gson still fills it by reflection during parsing;
     * it stays null if the key is missing.
     */
    @SerializedName("eventInfo")
    val eventInfo: EventInfo? = null

    @SerializedName("promotionDetail")
    val promotionDetail: PromotionDetail? = null

    /**
     * All fields default to null, so Kotlin emits a no-arg constructor for Gson and absent keys
     * stay null.
     */
    data class EventInfo(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("imageUrl")
        var imageUrl: String? = null,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("ctaCopy")
        var ctaCopy: String? = null,
        @SerializedName("hasAdvertisement")
        var hasAdvertisement: Boolean? = null,
        @SerializedName("hasAffiliate")
        var hasAffiliate: Boolean? = null,
        @SerializedName("eventStartDate")
        var eventStartDate: String? = null,
        @SerializedName("eventEndDate")
        var eventEndDate: String? = null
    )

    /**
     * targetStages is a single string here, not a list, and both promotion dates are unparsed
     * strings.
     */
    data class PromotionDetail(
        @SerializedName("targetStages")
        var targetStages: String? = null,
        @SerializedName("promotionStartDate")
        var promotionStartDate: String? = null,
        @SerializedName("promotionEndDate")
        var promotionEndDate: String? = null
    )

    companion object
}
