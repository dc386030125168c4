package unnamed

/**
 * A log line that takes no value, by [kind]: the image picker's copy of a picked image into a
 * temporary file (10: the file was not created, 11: nothing was copied into it).
 */
class FixedMessage(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        10 -> "Temporary image file was not created"
        11 -> "Temporary image file is empty after the copy"
        else -> null
    }
}
