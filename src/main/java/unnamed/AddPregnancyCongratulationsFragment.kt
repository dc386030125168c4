/*
 * Plays the add-pregnancy congratulations animation and reports its end through
 * AddPregnancyFragmentCallback. The callback is looked up in onAttach and cleared in onDetach, so
 * it is only held while the fragment is attached.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.pregnancytracker.databinding.FragmentAddPregnancyCongratulationsBinding

internal class AddPregnancyCongratulationsFragment : BaseFragment() {

    private var listener: AddPregnancyFragmentCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is tried before the host context. If neither implements the
        // callback, the end of the animation is not reported.
        listener = (parentFragment as? AddPregnancyFragmentCallback)
            ?: (this.context as? AddPregnancyFragmentCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAddPregnancyCongratulationsBinding.inflate(inflater, container, false)
        binding.lottieAddPreg.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                listener?.onCongratulationsAnimationEnd()
            }
        })
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // If the animation ends after this point, nothing is called.
        listener = null
    }
}
