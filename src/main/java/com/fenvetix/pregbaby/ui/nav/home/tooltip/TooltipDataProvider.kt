/*
 * Gives the tooltip controller the view, storage, remote config, marble state and the two week
 * values it compares.
 */
package com.fenvetix.pregbaby.ui.nav.home.tooltip

import android.view.View
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.persistence.Datastore
import com.fenvetix.pregbaby.ui.nav.home.marble.ScrollControllerMarble

interface TooltipDataProvider {
    val tooltipView: View?
    val datastore: Datastore
    val remoteConfig: BcRemoteConfig
    val marbleController: ScrollControllerMarble?
    val currentStageWeek: Int
    val userWeekOfPregnancy: Int
}
