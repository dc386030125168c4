package unnamed

import android.view.LayoutInflater

/**
 * A stateless function object that can be passed wherever a (LayoutInflater) ->
 * StorySlidesBinding function is expected.
 */
object StorySlidesBindingInflater : (LayoutInflater) -> StorySlidesBinding {
    override fun invoke(p1: LayoutInflater): StorySlidesBinding =
          StorySlidesBinding.inflate(p1)
}
