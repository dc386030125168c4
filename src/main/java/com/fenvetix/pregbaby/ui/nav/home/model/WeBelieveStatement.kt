package com.fenvetix.pregbaby.ui.nav.home.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field defaults to an empty string, so the class can be built with no arguments.
 */
data class WeBelieveStatement(
    @JsonKey("Phase") val phase: String = "",
    @JsonKey("week") val week: String = "",
    @JsonKey("stage_id") val stageId: String = "",
    @JsonKey("statements") val statements: String = ""
)
