package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.google.gson.annotations.SerializedName

/**
 * Each @SerializedName string is snake case and stays fixed if a Kotlin property is renamed.
 */
data class Summary(
    @SerializedName("heading") val heading: String,
    @SerializedName("content") val content: String,
    @SerializedName("preg_week_string") val pregWeekString: String,
    @SerializedName("preg_max_week") val pregMaxWeek: Int,
    @SerializedName("trimester_text") val trimesterText: String,
    @SerializedName("to_go_text") val toGoText: String,
    @SerializedName("your_month_text") val yourMonthText: String,
    @SerializedName("lightbulb_alt_text") val lightBulbAltText: String
)
