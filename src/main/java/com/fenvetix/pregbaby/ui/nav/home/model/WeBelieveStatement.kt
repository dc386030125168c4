package com.fenvetix.pregbaby.ui.nav.home.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to an empty string, so the class can be built with no arguments. Parcelable,
 * as the home feed and the widget loader pass it in a Bundle.
 */
@Parcelize
data class WeBelieveStatement(
    @SerializedName("Phase") val phase: String = "",
    @SerializedName("week") val week: String = "",
    @SerializedName("stage_id") val stageId: String = "",
    @SerializedName("statements") val statements: String = ""
) : Parcelable
