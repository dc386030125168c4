package com.fenvetix.pregbaby.ui.nav.home.model

import fe.StageType

/**
 * Keeps the user's own stage apart from the stage that content is fetched for, so the two can
 * differ.
 */
data class Stages(
    /** User's current stage  */
    val userStage: StageType,
    /** Content stage to retrieve content for  */
    val contentStage: StageType,
    /** First day of content stage */
    val contentStageFirstDay: StageType,
    /** Last day of content stage */
    val contentStageLastDay: StageType,
    /** Whether the user has been aged out of their current stage */
    val isAgedOut: Boolean,
    /**
     * Trimester to retrieve contents from.
     */
    val contentTrimester: Int
)
