package com.fenvetix.pregbaby.ui.nav.home.model

import unnamed.StageDay

/**
 * Keeps the user's own stage apart from the stage that content is fetched for, so the two can
 * differ.
 */
data class Stages(
    /** User's current stage  */
    val userStage: StageDay,
    /** Content stage to retrieve content for  */
    val contentStage: StageDay,
    /** First day of content stage */
    val contentStageFirstDay: StageDay,
    /** Last day of content stage */
    val contentStageLastDay: StageDay,
    /** Whether the user has been aged out of their current stage */
    val isAgedOut: Boolean,
    /**
     * Trimester to retrieve contents from.
     */
    val contentTrimester: Int
)
