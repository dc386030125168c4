package unnamed

/** How the article HTML parser goes on after a tag handler took a tag. */
sealed class ProcessResult {
    /** The tag is handled: its children are rendered in place unless [ignore] is set. */
    data class IgnoreChildren(val ignore: Boolean) : ProcessResult()

    /** The tag cannot be shown: parsing stops. */
    object Abort : ProcessResult()
}
