/*
 * Shows and hides a floating marble view as the feed scrolls past a dashboard view, and picks the
 * feed's starting scroll position from how many times the current stage week has been visited.
 * invalidate has to run before the scroll logic does anything useful. It loads the visit config,
 * sets marbleState, and then either registers this object as a scroll listener or hides the marble
 * and scrolls back to the top. Scroll changes from the NestedScrollView and app bar offset changes
 * both end in onScrollChanged, which compares scrollY with the dependency's bottom and animates
 * the marble in or out. The lifecycle's onDestroy removes the scroll listener.
 */
package com.fenvetix.pregbaby.ui.nav.home.marble

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.core.widget.NestedScrollView
import com.fenvetix.analytics.Analytics

import com.google.android.material.appbar.AppBarLayout

import unnamed.Logger

import com.fenvetix.pregbaby.R

import com.fenvetix.pregbaby.ui.nav.home.marble.MarbleDataProvider

import kotlin.math.abs

class ScrollControllerMarble(
    private val dataProvider: MarbleDataProvider,
    private val scrollableContent: NestedScrollView,
    private val marbleView: View,
    private val appBarLayout: AppBarLayout
) : DefaultLifecycleObserver, ViewTreeObserver.OnScrollChangedListener {

    /**
     * Assigned only in invalidate. computeInitialState reads it, so calling that before invalidate
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var stageVisitConfig: StageVisitConfig

    /**
     * Starting at NONE makes the app bar listener ignore offset changes until invalidate picks a
     * stage.
     */
    private var marbleState: MarbleExperienceStage = MarbleExperienceStage.NONE

    init {
        dataProvider.lifecycleOwner.lifecycle.addObserver(this)
        // Hidden at first so that the first crossing of the threshold runs the show animation
        // instead of hitting the early return in showMarble.
        marbleView.visibility = View.INVISIBLE

        // Collapsing or expanding the app bar re-runs the threshold check, but only while a stage
        // is active.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            if (marbleState != MarbleExperienceStage.NONE) onScrollChanged()
        })

        marbleView.findViewById<View>(R.id.marbleButton)?.setOnClickListener {
            appBarLayout.setExpanded(true)
            scrollableContent.smoothScrollTo(0, 0)
            Analytics.trackEvent(
                "marble",
                dataProvider.stageId().toString(),
                dataProvider.currentStageWeek.toString()
            )
        }
    }

    fun invalidate() {
        stageVisitConfig = dataProvider.datastore.stageVisitConfig

        // A disabled marble always gives NONE. Otherwise a tracked visit goes through
        // computeInitialState, which also records this visit, and an untracked one gives INITIAL.
        marbleState =
            if (dataProvider.isMarbleDisabled) MarbleExperienceStage.NONE
            else if (hasVisitTracked(dataProvider)) computeInitialState() else MarbleExperienceStage.INITIAL

        Logger.log("ScrollControllerMarble") {
            "invalidate: ${currentState()} -> ${hasVisitTracked(dataProvider)}"
        }

        // NONE detaches the listener, hides the marble without animation and posts a scroll back
        // to the top. INITIAL and FULL only attach the listener here.
        when (marbleState) {
            MarbleExperienceStage.NONE -> {
                stopListening()
                marbleView.visibility = View.INVISIBLE
                postUpdate()
            }
            MarbleExperienceStage.INITIAL, MarbleExperienceStage.FULL -> startListening()
            else -> Unit
        }
    }

    fun currentState(): MarbleExperienceStage = marbleState

    /** Back to the top of the feed with the app bar expanded, as the marble button does. */
    fun scrollToTop() {
        appBarLayout.setExpanded(true)
        scrollableContent.smoothScrollTo(0, 0)
    }

    /**
     * Ties listener removal to the owner's lifecycle, since the observer was registered in init.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        stopListening()
    }

    override fun onScrollChanged() {
        // The marble shows once the feed has scrolled past the dashboard (the marble's dependency)
        // and hides above it.
        val threshold = dataProvider.marbleDependency?.bottom ?: return
        // For example, with the dependency's bottom at 600, scrollY 601 shows the marble and 600
        // hides it. A null dependency skips the check entirely.
        if (scrollableContent.scrollY > threshold) showMarble() else hideMarble()
    }

    /**
     * two states
     * 1st visit -> Initial
     * 2nd visit -> Full
     */
    private fun computeInitialState() =
        dataProvider.currentStageWeek.let { weekNumber ->
            stageVisitConfig.trackVisit(weekNumber) { dataProvider.datastore.setStageVisitConfig(this) }
            // trackVisit counts at most one visit per session and week and persists the change. A
            // first visit gives count 1 and INITIAL; a visit in a later session of the same week
            // gives 2 and FULL.
            if (stageVisitConfig.visitCount(weekNumber) > 1) MarbleExperienceStage.FULL else MarbleExperienceStage.INITIAL
        }

    private fun hideMarble() {
        // Already hidden or mid-animation means there is nothing to start.
        if (marbleView.visibility == View.INVISIBLE || isAnimating(marbleView)) return
        setAnimating(marbleView, true)
        marbleView.animate()
            .translationY(-marbleView.height.toFloat())
            .setInterpolator(AccelerateInterpolator())
            .setDuration(calculateDuration(150, marbleView.height.toFloat() - abs(marbleView.translationY), marbleView.height.toFloat()))
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // A ViewPropertyAnimator keeps its listener across animations, so clearing it
                    // stops this end handler from making the view invisible after a later show
                    // animation.
                    marbleView.animate().setListener(null)
                    setAnimating(marbleView, false)
                    marbleView.visibility = View.INVISIBLE
                }

                // A cancelled hide leaves the view visible and only clears the animating flag.
                override fun onAnimationCancel(animation: Animator) {
                    marbleView.animate().setListener(null)
                    setAnimating(marbleView, false)
                }
            })
            .start()
    }

    fun postUpdate() {
        // Posted to the view's queue so the scroll runs after the current pass instead of inside
        // invalidate.
        scrollableContent.post {
            val position = when (marbleState) {
                MarbleExperienceStage.NONE, MarbleExperienceStage.INITIAL -> 0
                // Full lands on the dashboard with the app bar collapsed; that is still above the
                // show threshold, so the marble stays hidden.
                MarbleExperienceStage.FULL -> dataProvider.marbleDependency?.top ?: 0
            }

            // Position 0 expands the app bar, while any other position collapses it. A null
            // dependency falls back to 0.
            appBarLayout.setExpanded(position == 0)
            scrollableContent.scrollTo(0, position)
        }
    }

    private fun showMarble() {
        // Returns only when the view is fully shown. A view that is visible but still mid-hide is
        // animated back in.
        if (marbleView.visibility == View.VISIBLE && !isAnimating(marbleView)) return
        marbleView.visibility = View.VISIBLE // the view has to be visible before animating
        // Clears the flag so that a later hideMarble is not blocked by its guard.
        setAnimating(marbleView, false)

        // an untranslated view starts 'off-screen'
        if (marbleView.translationY == 0.0f) {
            marbleView.translationY = -marbleView.height.toFloat()
        }

        val viewHeight = marbleView.height.toFloat()
        // With height 100 and translationY -100 this is 0, so the duration is computed from a
        // fully hidden start.
        val derivedTranslationY = viewHeight - abs(marbleView.translationY)

        marbleView.animate().translationY(0f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(calculateDuration(150, derivedTranslationY, viewHeight))
            .start()
    }

    private fun startListening() {
        stopListening() // always make sure we are starting from a non-listening state
        // Registering on an observer that is no longer alive throws IllegalStateException, hence
        // the isAlive check.
        scrollableContent.viewTreeObserver?.takeIf { it.isAlive }?.apply {
            addOnScrollChangedListener(this@ScrollControllerMarble)
        }
    }

    private fun stopListening() {
        scrollableContent.viewTreeObserver?.takeIf { it.isAlive }?.apply {
            removeOnScrollChangedListener(this@ScrollControllerMarble)
        }
    }

    companion object
}
