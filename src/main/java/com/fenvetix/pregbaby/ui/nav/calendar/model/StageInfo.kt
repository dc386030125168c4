/*
 * Gson maps snake_case JSON keys onto pregnancy week, day-of-week and locale.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.google.gson.annotations.SerializedName

data class StageInfo (
    @SerializedName("preg_week") val pregWeek: Int,
    @SerializedName("preg_day_of_week") val pregDayOfWeek: Int,
    @SerializedName("locale") val locale: String
)
