package unnamed

import java.io.File

/**
 * A log line about [file], by [kind]: 0 is the temporary file the image picker copies a picked
 * image into.
 */
class FileMessage(val file: File, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "Temporary image file: $file"
        else -> file.toString()
    }
}
