/*
 * Typed calendar promotion model pairing event content with targeting detail; either part may be
 * null as a whole.
 */
package com.fenvetix.abtests.entity

class CalendarPromotionConfig(val info: Info?, val detail: PromotionDetail?) {

    /**
     * Every field is non-null except imageUrl, and dates are held as Long values.
     */
    data class Info(
        val title: String,
        val description: String,
        val imageUrl: String?,
        val url: String,
        val ctaCopy: String,

        val hasAdvertisement: Boolean,
        val hasAffiliate: Boolean,
        val eventStartDate: Long,
        val eventEndDate: Long
    )

    /**
     * Unlike Info, every field here is nullable, including the stage list and both window bounds.
     */
    data class PromotionDetail(
        val targetStages: List<String>?,

        val promotionStartDate: Long?,
        val promotionEndDate: Long?
    )

}
