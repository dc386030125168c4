/*
 * Shows a dialog in which two hearts and two music notes pulse and a star spins, with every
 * animation set to repeat without end. onCreateDialog inflates the binding with no parent, starts
 * each animation on its view, and wires the close button to dismiss. It then builds the dialog
 * from m06 around the binding's root. Each call to startPulseAnimation makes its own animator set,
 * so every view gets independent animators that run in step when started together.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregnancytracker.databinding.BirthdayCelebrationDialogFragmentBinding

class BirthdayCelebrationDialog : DialogFragment() {

    companion object {
        //Pulse animation for the hearts and music notes
        fun startPulseAnimation(view: ImageView) {
            // ofFloat with a single value animates from the view's current scaleX to 1.5, and
            // REVERSE brings it back to where it began.
            val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.5f).apply {
                repeatMode = ValueAnimator.REVERSE   // Grow and shrink
                repeatCount = ValueAnimator.INFINITE // Loop forever
                duration = 1000L
            }

            val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.5f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                duration = 1000L
            }

            // Playing both axes together keeps the scaling uniform, and 1000 ms each way gives a
            // two-second grow-and-shrink cycle.
            AnimatorSet().apply {
                playTogether(scaleXAnimator, scaleYAnimator)
                start()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding =
            BirthdayCelebrationDialogFragmentBinding.inflate(layoutInflater, null,
            false)
        with(binding) {
            val firstHeartPulseAnimation = firstHeart
            startPulseAnimation(firstHeartPulseAnimation)
            val thirdHeartPulseAnimation = thirdHeart
            startPulseAnimation(thirdHeartPulseAnimation)
            val firstMusicNotePulseAnimation = firstMusicNote
            startPulseAnimation(firstMusicNotePulseAnimation)
            val secondMusicNotePulseAnimation = secondMusicNote
            startPulseAnimation(secondMusicNotePulseAnimation)
            // RESTART over 0 to 360 degrees gives one smooth turn per second, because 360 and 0
            // look the same.
            val starAnimation = ObjectAnimator.ofFloat(star,
                "rotation", 0f, 360f).apply {
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                duration = 1000L
            }
            starAnimation.start()
            closeBtn.setOnClickListener {
                dismiss()
            }
            val dialog = m06(root.context,0).apply {
                m(root)
            }.create()
            // Touches outside the dialog do not cancel it; the close button calls dismiss.
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }
    }
}
