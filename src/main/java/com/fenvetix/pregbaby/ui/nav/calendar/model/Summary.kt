package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each c_2 string is snake case and stays fixed if a Kotlin property is renamed.
 */
data class Summary(
    @c_2("heading") val heading: String,
    @c_2("content") val content: String,
    @c_2("preg_week_string") val pregWeekString: String,
    @c_2("preg_max_week") val pregMaxWeek: Int,
    @c_2("trimester_text") val trimesterText: String,
    @c_2("to_go_text") val toGoText: String,
    @c_2("your_month_text") val yourMonthText: String,
    @c_2("lightbulb_alt_text") val lightBulbAltText: String
)
