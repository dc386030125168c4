/*
 * Enumerates three stages, NONE, INITIAL and FULL, with no data or behavior.
 */
package com.fenvetix.pregbaby.ui.nav.home.marble

enum class MarbleExperienceStage {
    NONE, INITIAL, FULL
}
