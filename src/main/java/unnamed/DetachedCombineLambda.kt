package unnamed

/**
 * CombineLambda's kind 0 (a flag against a consent feed's state), which no file builds: kept here
 * unchanged, out of the build, until a caller needs it (it reads an isEnabled that no file declares).
 */
class DetachedCombineLambda(private val variant: Int) : Function3<Any?, Any?, Any?, Any?> {

    override operator fun invoke(a: Any?, b: Any?, c: Any?): Any? {
        when (variant) {
            0 -> {
                a as Boolean
                b as ConsentFeedData
                // An error or disabled state keeps the incoming flag a. Loading always yields
                // false.
                return when (b) {
                    is ApiSuccess<*> -> AdListenerHolder.isEnabled(b.data)
                    is ApiError, is ConsentDisabledState -> a
                    is ConsentLoading -> false
                }
            }
            else -> throw IllegalStateException("DetachedCombineLambda: no kind $variant")
        }
    }
}
