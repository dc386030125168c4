/*
 * Shows a LoadingDrawable inside a shapeable image view, with the shimmer color taken from styled
 * attributes. On attach, the view registers a pre-draw listener that copies its window position
 * into the drawable's offsets before each frame, and starts the animator. Detaching removes the
 * listener and ends the animator. Its lifetime is therefore bound to the window.
 */
package com.fenvetix.theme.view.loading

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.fenvetix.pregnancytracker.R
import com.google.android.material.imageview.ShapeableImageView

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ShapeableImageView(context, attrs, R.attr.loadingViewStyle) {

    /**
     * Reused on every pre-draw pass, so no array is allocated per frame.
     */
    private val location = IntArray(2)

    private val loadingDrawable: LoadingDrawable

    init {
        // Without an attribute, the FenveTix2 LoadingView style and then the loadingViewShimmer
        // color supply the shimmer color.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView, R.attr.loadingViewStyle, R.style.FenveTix2_Widget_LoadingView)
        val shimmerColor = typedArray.getColor(R.styleable.LoadingView_loadingShimmerColor, ContextCompat.getColor(context, R.color.loadingViewShimmer))
        typedArray.recycle()

        loadingDrawable = LoadingDrawable(context, shimmerColor)
        setImageDrawable(loadingDrawable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A dead observer would throw if used, so the listener is only registered while the
        // observer is alive.
        viewTreeObserver
            ?.takeIf { it.isAlive }
            ?.addOnPreDrawListener(preDrawListener)
        val animator = loadingDrawable.animator
        // The running check keeps a re-attach from restarting an animator that is already active.
        if (!animator.isRunning) {
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver
            ?.takeIf { it.isAlive }
            ?.removeOnPreDrawListener(preDrawListener)
        // Ending the infinite animator stops the per-frame shader rebuilds and invalidations once
        // the view is off screen.
        loadingDrawable.animator.end()
    }

    /**
     * Returning true lets the frame draw, and it draws with the freshly updated offsets.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        getLocationInWindow(location)
        loadingDrawable.offsetX = location[0].toFloat()
        loadingDrawable.offsetY = location[1].toFloat()
        true
    }
}
