package unnamed

import android.view.LayoutInflater

/**
 * A stateless function object that can be passed wherever a (LayoutInflater) ->
 * FragmentStorySlidesBinding function is expected.
 */
object StorySlidesBindingInflater : (LayoutInflater) -> FragmentStorySlidesBinding {
    override fun invoke(p1: LayoutInflater): FragmentStorySlidesBinding =
          FragmentStorySlidesBinding.inflate(p1)
}
