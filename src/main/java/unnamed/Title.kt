/*
 * Pairs a source file with a text as a Frame2 value, with equality, hashing and a string form all
 * built from those two fields.
 */
package unnamed

import java.io.File

class Title(
    val source: File, val text: String
) : Frame2 {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Title) {
            return false
        }
        val other2: Title = other
        if (this.source != other2.source) {
            return false
        }
        if (this.text != other2.text) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the hashes as source × 31 + text, so titles equal by both fields hash alike;
        // for example, hashes 2 and 5 give 67.
        return this.source.hashCode() * 31 + this.text.hashCode()
    }

    override fun toString(): String {
        return StringBuilder("Title(src=").append(this.source).append(", text=").append(this.text)
            .append(')').toString()
    }
}
