package unnamed

import android.view.View
import com.jwplayer.ui.views.CenterControlsView

/** the video player SDK's center controls: hides the control on error or disconnect; split from CaseRunnable by role; no app caller. */
class PlayerControlsRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            9 -> {
                val view = target as CenterControlsView
                val state = view.Q
                if (state == PlayerState.ERROR || state == PlayerState.DISCONNECTED) {
                    // Applied only in the error and disconnected states.
                    view.I.setVisibility(View.GONE)
                }
                return
            }
        }
    }
}
