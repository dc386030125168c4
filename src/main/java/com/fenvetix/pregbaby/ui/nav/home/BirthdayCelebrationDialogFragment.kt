/*
 * Shows a celebration dialog whose decorative images keep animating while it is open. onCreateView
 * inflates the binding. onViewCreated starts a pulse on the hearts and music notes and a spin on
 * the star, and wires the close button to dismiss the dialog. The binding is released in
 * onDestroyView.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregbaby.databinding.BirthdayCelebrationDialogFragmentBinding

class BirthdayCelebrationDialogFragment : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the views are not held after the
     * view is destroyed.
     */
    private var binding: BirthdayCelebrationDialogFragmentBinding? = null

    private fun startRotationAnimation(image: ImageView) {
        // One full turn per second, restarting from 0 each time and repeating without end; the set
        // holds only this animator.
        val rotation = ObjectAnimator.ofFloat(image, "rotation", 0f, 360f)
        rotation.apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 1000
        }

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(rotation)
        animatorSet.start()
    }

    private fun startPulseAnimation(image: ImageView) {
        // With a single target value, the animator starts from the view's current scale. At scale
        // 1 it grows to 1.5 over one second and REVERSE shrinks it back, a two-second cycle
        // repeated indefinitely.
        val scaleDownX = ObjectAnimator.ofFloat(image, "scaleX", 1.5f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 1000
        }

        val scaleDownY = ObjectAnimator.ofFloat(image, "scaleY", 1.5f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 1000
        }

        // Playing X and Y together keeps the image's proportions during the pulse.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleDownX, scaleDownY)
        animatorSet.start()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
        // Touching outside does not close the dialog; the close button handles dismissal.
        setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BirthdayCelebrationDialogFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view is reached through the nullable binding, so a missing binding skips that
        // animation instead of throwing.
        binding?.firstHeart?.let {
            startPulseAnimation(it)
        }

        binding?.thirdHeart?.let {
            startPulseAnimation(it)
        }

        binding?.firstMusicNote?.let {
            startPulseAnimation(it)
        }

        binding?.secondMusicNote?.let {
            startPulseAnimation(it)
        }

        binding?.star?.let {
            startRotationAnimation(it)
        }

        binding?.closeBtn?.setOnClickListener { dialog?.dismiss() }
    }
}
