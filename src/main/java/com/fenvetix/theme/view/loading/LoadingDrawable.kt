/*
 * Draws a moving diagonal shimmer band over a rectangle the size of the screen. An endless
 * animator calls setAnimationTick on every frame. That method ignores the animated value and works
 * out the phase from the system clock, taking it modulo 1500 ms. It then builds a new gradient
 * shader, or clears the shader during the pause. Draw shifts the canvas by the host's window
 * offsets, so each view shows its own slice of one gradient that spans the screen.
 */
package com.fenvetix.theme.view.loading

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import androidx.core.graphics.withTranslation

class LoadingDrawable(context: Context, val shimmerColor: Int) : Drawable() {

    val screenWidth = context.resources.displayMetrics.widthPixels
    val screenHeight = context.resources.displayMetrics.heightPixels

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The update listener below passes each animated value to setAnimationTick. Because the phase
     * comes from the clock, the 0–1 value only serves as a per-frame trigger.
     */
    val animator = ObjectAnimator.ofFloat(this, "animationTick", 0f, 1f)
    var offsetX: Float = 0f
    var offsetY: Float = 0f

    init {
        // With infinite repeats, the 300 ms duration does not change the shimmer timing, which is
        // fixed by the clock at a 1500 ms cycle.
        animator.duration = 300
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener { setAnimationTick(it.animatedValue as Float) }
    }

    /**
     * Called by the animator's update listener on every tick.
     */
    @Keep
    private fun setAnimationTick(tick: Float) {
        // The shimmer sweeps for one second, then pauses for half a second.
        val time = ((System.nanoTime() / 1e6).toLong() % 1500)

        // Example: a clock reading of 3200 ms gives 3200 % 1500 = 200, which falls in the sweep. A
        // reading of 4300 ms gives 1300, which falls in the pause.
        if (time > 1000) {
            // Clear the shimmer until time loops over.
            paint.shader = null
            return
        }

        // Maps 0–1000 ms onto 0–1. For instance, 200 ms gives a progress of 0.2.
        val progress = time / 1000f

        // The gradient line runs from the origin to (1.6 × width, height / 20), so the band is
        // nearly vertical and moves to the right. At a progress of 0.2 the stops are −0.1, 0.05
        // and 0.2, which places the peak color 0.15 of the line behind the leading edge.
        paint.shader = LinearGradient(
            0f, 0f, screenWidth * 1.6f, screenHeight / 20f,
            intArrayOf(Color.TRANSPARENT, shimmerColor, Color.TRANSPARENT),
            floatArrayOf(progress - 0.3f, progress - 0.15f, progress),
            Shader.TileMode.CLAMP
        )
        // Without this call, the new shader would only appear on the next unrelated redraw.
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (paint.shader == null) {
            // Do nothing if there is nothing to draw.
            return
        }
        // Shifting by the negative window position puts the gradient's origin at the window's
        // top-left corner. As a result, neighboring loading views show one continuous band instead
        // of each starting its own.
        canvas.withTranslation(-offsetX, -offsetY) {
            canvas.drawRect(0f, 0f, screenWidth * 1f, screenHeight * 1f, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * The shader is mostly transparent, so no fixed opacity is reported.
     */
    override fun getOpacity(): Int = PixelFormat.UNKNOWN

}
