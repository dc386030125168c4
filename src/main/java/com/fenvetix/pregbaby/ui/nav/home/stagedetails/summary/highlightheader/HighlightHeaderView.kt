/*
 * Shows the pregnancy highlight header: a week arc, a title, a days-to-go pill, trimester progress
 * and a Lottie fireworks overlay. setState pushes a HighlightHeaderState into those child views
 * and picks the title variant from two flags. Tapping the arc starts the fireworks.
 * onFireworksLoop and onFireworksEnd then alternate, driven by the animator listener and by
 * delayed runnables. The sequence finishes either with the arc transition after a pause or with a
 * crossfade to the alternate title. Only one delayed action is pending at a time, and
 * resetFireworks cancels everything and leaves the alternate title showing.
 */
package com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.trimesterprogress.TrimesterProgressView
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.weekarc.WeekArcView
import com.fenvetix.pregnancytracker.R
import kotlin.jvm.JvmOverloads
import unnamed.ArcStepListener
import unnamed.ArcTransitionListener
import unnamed.ArcUpdateListener
import unnamed.FireworksAnimatorListener
import unnamed.HighlightHeaderState
import unnamed.HighlightHeaderTitle
import unnamed.HighlightMode
import unnamed.PregnancyProgress

class HighlightHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    val weekArc: WeekArcView
    val titleView: TextView
    val daysToGoView: TextView
    val trimesterProgressView: TrimesterProgressView
    val fireworksView: LottieAnimationView

    /**
     * The last state passed to setState. The crossfade and reset methods read the title variants
     * from it.
     */
    var headerState: HighlightHeaderState? = null
    var fireworksPlaying: Boolean = false
    /**
     * Lowered by each onFireworksLoop. onFireworksEnd with replay stops once this reaches zero or
     * below.
     */
    var fireworksRemaining = 0
    var isShowingAltTitle: Boolean = false
    var isShowingShortTitle: Boolean = false
    /**
     * The single delayed action owned by postDelayedAction; resetFireworks removes it.
     */
    var pendingRunnable: Runnable? = null
    var replayFireworks: Boolean = false
    var isLooping: Boolean = false

    init {
        inflate(context, R.layout.view_highlight_header, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.highlightHeaderBackground))

        weekArc = findViewById(R.id.weekArc)
        titleView = findViewById(R.id.title)
        daysToGoView = findViewById(R.id.daysToGoPill)
        trimesterProgressView = findViewById(R.id.trimesterProgress)

        fireworksView = findViewById<LottieAnimationView>(R.id.fireworksAnimation).apply {
            // If the Lottie file fails to load, the sequence ends as if finished, without replay.
            setFailureListener { _ -> onFireworksEnd(replayOnLoop = false) }
            addAnimatorListener(FireworksAnimatorListener(this@HighlightHeaderView, 3))
        }

        weekArc.onArcTapListener = { replayFireworksOnArcTap() }

        // Gives the layout preview a sample state, since no data is supplied there.
        if (isInEditMode) {
            setState(
                HighlightHeaderState(
                    HighlightMode.Current,
                    8,
                    9,
                    3,
                    HighlightHeaderTitle("Week 8,\nday 3"),
                    "223 days to go",
                    PregnancyProgress(100, 45, 0),
                    null,
                    false,
                    null
                )
            )
        }
    }

    fun setState(state: HighlightHeaderState) {
        headerState = state

        weekArc.setDayData(
            state.week,
            state.nextWeek,
            state.dayOfWeek,
            state.mode
        )

        var displayTitle = state.title.text
        // The alternate flag wins over the short flag. Each flag falls back to the base text when
        // its variant is null.
        displayTitle = when {
            isShowingAltTitle -> state.title.crossfadeTarget ?: displayTitle
            isShowingShortTitle -> state.title.entryOverride ?: displayTitle
            else -> displayTitle
        }
        titleView.text = displayTitle

        daysToGoView.text = state.daysToGoLabel
        // The pill is hidden whenever the state carries no label.
        daysToGoView.visibility = if (state.daysToGoLabel != null) View.VISIBLE else View.GONE

        trimesterProgressView.setProgress(state.progress, state.mode == HighlightMode.Current)
    }

    private fun replayFireworksOnArcTap() {
        // Taps during a running sequence are ignored.
        if (fireworksPlaying) return
        fireworksPlaying = true
        onFireworksLoop()
    }

    fun onFireworksLoop() {
        // Decrements before checking, so a looping state ends the sequence immediately. Otherwise
        // playback restarts from frame 0.
        fireworksRemaining--
        when {
            isLooping -> onFireworksEnd(replayOnLoop = false)
            else -> {
                fireworksView.visibility = VISIBLE
                fireworksView.progress = 0f
                fireworksView.playAnimation()
            }
        }
    }

    fun onFireworksEnd(replayOnLoop: Boolean) {
        // Calls after a reset or after the sequence has ended are ignored. Trace: with replay and
        // 1 remaining, the view hides and onFireworksLoop runs 1450ms later, lowering the count to
        // 0 and playing again. The next end then finishes.
        if (!fireworksPlaying) return
        if (!replayOnLoop || fireworksRemaining <= 0) {
            fireworksView.visibility = View.GONE
            fireworksPlaying = false
            fireworksRemaining = 0
            // With replayFireworks set, the arc transition starts 2100ms later; otherwise the
            // title crossfades right away.
            if (replayFireworks) {
                postDelayedAction(2100L) {
                    playArcTransition()
                }
            } else {
                crossfadeToAltTitle()
            }
        } else {
            fireworksView.visibility = GONE
            postDelayedAction(1450L) {
                onFireworksLoop()
            }
        }
    }

    fun resetFireworks() {
        pendingRunnable?.let(::removeCallbacks)
        pendingRunnable = null
        fireworksPlaying = false
        fireworksRemaining = 0
        replayFireworks = false
        fireworksView.cancelAnimation()
        fireworksView.visibility = View.GONE
        weekArc.cancelTransition()
        titleView.animate().cancel()
        titleView.alpha = 1f
        // If either title variant was showing, the title snaps without animation to the alternate
        // text (or the base text if there is none), and the alternate flag is set.
        if (isShowingAltTitle || isShowingShortTitle) {
            isShowingAltTitle = true
            isShowingShortTitle = false
            headerState?.let { titleView.text = it.title.crossfadeTarget ?: it.title.text }
        }
    }

    private fun crossfadeTitleIfNeeded() {
        if (!fireworksPlaying) {
            crossfadeToAltTitle()
        }
    }

    fun postDelayedAction(delayMs: Long, action: () -> Unit) {
        // Posting replaces any earlier pending action, so only the latest one runs.
        pendingRunnable?.let(::removeCallbacks)
        Runnable { action() }.also {
            pendingRunnable = it
            postDelayed(it, delayMs)
        }
    }

    fun crossfadeToAltTitle() {
        if (isShowingAltTitle) return
        // With no alternate text there is nothing to crossfade to. Otherwise the title fades out
        // over 250ms, swaps its text, then fades in over 250ms.
        val crossfadeText = headerState?.title?.crossfadeTarget ?: return
        isShowingAltTitle = true
        isShowingShortTitle = false
        titleView.animate()
            .alpha(0f)
            .setDuration(250)
            .withEndAction {
                titleView.text = crossfadeText
                titleView.animate()
                    .alpha(1f)
                    .setDuration(250)
                    .start()
            }
            .start()
    }

    fun playArcTransition() {
        replayFireworks = false
        val onDayReached = ::crossfadeTitleIfNeeded
        val onTransitionEnd = ::crossfadeTitleIfNeeded
        val weekArc = this.weekArc
        // A transition that is already running is left alone; it is stored on the arc at the end
        // of the animated path.
        if (weekArc.transitionAnimator != null) return

        // Animates only in Current mode with animators enabled. The sequence is a 470ms fade-in,
        // then a 1000ms decelerated advance of animatedDay to targetDay − 1, then a 500ms
        // fade-out, 1970ms in all.
        if (weekArc.mode == HighlightMode.Current && ValueAnimator.areAnimatorsEnabled()) {
            weekArc.prepareTransition()
            val fadeIn = ValueAnimator.ofFloat(0f, 1f)
            fadeIn.setDuration(470L)
            fadeIn.addUpdateListener(ArcUpdateListener(weekArc, 1))
            val advance = ValueAnimator.ofFloat(weekArc.animatedDay, (weekArc.targetDay - 1).toFloat())
            advance.setDuration(1000L)
            advance.interpolator = DecelerateInterpolator(1.5f)
            advance.addUpdateListener(ArcUpdateListener(weekArc, 2))
            // Both the day-reached step and the transition end call crossfadeTitleIfNeeded, which
            // does nothing while fireworks are playing.
            advance.addListener(ArcStepListener(3, weekArc, onDayReached))
            val fadeOut = ValueAnimator.ofFloat(1f, 0f)
            fadeOut.setDuration(500L)
            fadeOut.addUpdateListener(ArcUpdateListener(weekArc, 3))
            val set = AnimatorSet()
            set.playSequentially(fadeIn, advance, fadeOut)
            set.addListener(ArcTransitionListener(weekArc, onTransitionEnd))
            set.start()
            weekArc.transitionAnimator = set
            return
        }

        // Without animation, the arc jumps to its final state and the title crossfade is tried at
        // once.
        weekArc.showFinalState()
        onTransitionEnd()
    }
}
