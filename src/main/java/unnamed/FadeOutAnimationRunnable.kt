package unnamed

/**
 * Fades an animated value out to 0 over 500 ms. It was kind 10 of AutoScrollRunnable.
 */
class FadeOutAnimationRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        val animator = this.target as AnimationHolder
        val animation = animator.valueAnimator
        val state = animator.animationState
        // Acts only in state 1, which is cancelled first, or in state 2; any other state
        // leaves the animator untouched.
        if (state != 1) {
            if (state != 2) {
                return
            }
        } else {
            animation.cancel()
        }
        animator.animationState = 3
        // Animates from the current value down to 0 over 500 ms, so the animated value
        // must be a Float.
        animation.setFloatValues(animation.getAnimatedValue() as Float, 0.0f)
        animation.duration = 500L
        animation.start()
    }
}
