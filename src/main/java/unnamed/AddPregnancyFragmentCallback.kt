package unnamed

/**
 * Implemented by the host of AddPregnancyCongratulationsFragment (its parent fragment or its
 * activity) to hear when the congratulations animation has finished.
 */
interface AddPregnancyFragmentCallback {
    fun onCongratulationsAnimationEnd()
}
