package unnamed

import androidx.fragment.app.Fragment

/**
 * Lazy initializer of the celebrate sheet's arguments, as BumpiesActivity puts them: index 0 reads
 * the user id, 1 the child id and 2 the bumpie id. Reading before the arguments are set throws
 * IllegalStateException.
 */
class CelebrateInitializer(
    private val fragment: Fragment,
    private val index: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        val args = fragment.requireArguments()
        return when (index) {
            0 -> args.getString("ARGS.userId")
            1 -> args.getLong("ARGS.childId")
            else -> args.getLong("ARGS.bumpieId")
        }
    }
}
