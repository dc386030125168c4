/*
 * Shows and hides the home screen tooltip. showTooltip first runs the gate checks, then makes the
 * view visible and counts one more show. hideTooltip slides the view down out of sight and sends
 * an analytics event once the slide finishes. All state comes through TooltipDataProvider: the
 * view, the stored counters and the remote config.
 */
package com.fenvetix.pregbaby.ui.nav.home.tooltip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.fenvetix.pregbaby.util.FirebaseUtil
import kotlin.math.abs

class TooltipController(private val dataProvider: TooltipDataProvider) {

    private fun animateHide(onHide: () -> Unit) {
        val tooltipView = dataProvider.tooltipView ?: return
        // The in-progress tag stops a second hide call from restarting the animation while one is
        // already running.
        if (tooltipView.visibility == View.VISIBLE && !tooltipView.isHideInProgress) {
            tooltipView.isHideInProgress = true

            val currentTranslation = abs(tooltipView.translationY)
            val maxTranslation = tooltipView.height.toFloat()
            // Moves the view down by its full height plus its bottom margin, so it ends fully past
            // its resting edge.
            val offset = tooltipView.height + tooltipView.bottomMargin
            // Example: with height 100 and translationY -40, current is 40, so the duration is 150
            // - 150*40/100 = 90 ms.
            val duration = computeAnimationDuration(ANIMATION_DURATION, currentTranslation, maxTranslation)

            tooltipView.animate()
                .translationY(offset)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        // On cancel the flag is cleared, but the view stays visible where it
                        // stopped, so a later hide can run again.
                        tooltipView.animate().setListener(null)
                        tooltipView.isHideInProgress = false
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        tooltipView.animate().setListener(null)
                        tooltipView.isHideInProgress = false
                        tooltipView.visibility = View.GONE
                        tooltipView.translationY = 0f
                        onHide()
                    }
                })
                .start()
        }
    }

    private fun canShowTooltip(): Boolean {
        if (!dataProvider.remoteConfig.isToolTipEnabled) return false

        val stage = dataProvider.marbleController?.currentState()
        if (!isTooltipSupported(stage)) return false

        if (!dataProvider.isSameWeekAsCurrentStage) return false

        // Stops at three shows in total, since showTooltip raises this counter on every show.
        if (dataProvider.datastore.getTooltipShowCounter() >= 3L) return false

        val appOpenCounter = dataProvider.datastore.getNonResettableAppOpenCounter()
        val lastSessionShownIn = dataProvider.datastore.getTooltipLastShownSessionId()
        // Allows at most one show for each app open, keyed by the app-open counter that never
        // resets.
        if (appOpenCounter == lastSessionShownIn) return false

        // Persist current session as shown.
        dataProvider.datastore.setTooltipLastShownSessionId(appOpenCounter)

        return true
    }

    fun hideTooltip() {
        val tooltipView = dataProvider.tooltipView ?: return
        if (tooltipView.visibility != View.GONE) {
            animateHide { tooltipView.context?.let { FirebaseUtil.sendHideTooltipEvent(it) } }
        }
    }

    fun showTooltip() {
        if (!canShowTooltip()) return

        val tooltipView = dataProvider.tooltipView ?: return

        // A view that is already visible is not counted or reported again.
        if (tooltipView.visibility != View.VISIBLE) {
            tooltipView.visibility = View.VISIBLE
            tooltipView.context?.let { FirebaseUtil.sendShowTooltipEvent(it) }
            dataProvider.datastore.incrementTooltipShowCounter()
        }
    }

    companion object {
        const val ANIMATION_DURATION = 150L
    }
}
