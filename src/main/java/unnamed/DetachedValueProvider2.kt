package unnamed

/**
 * ValueProvider2's kind 24: a new SessionHolder. No file builds this kind, and the tree declares no
 * SessionHolder with a constructor of no arguments (the first commit's name stood for several merged
 * roles), so it stays out (README).
 */
class DetachedValueProvider2(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            24 -> {
                SessionHolder()
            }

            else -> null
        }
    }
}
