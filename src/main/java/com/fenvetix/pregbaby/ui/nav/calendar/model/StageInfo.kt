package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Week and day are plain Ints; no range is checked here.
 */
data class StageInfo (
    @c_2("preg_week") val pregWeek: Int,
    @c_2("preg_day_of_week") val pregDayOfWeek: Int,
    @c_2("locale") val locale: String
)
