package unnamed

public class LineIterator internal constructor(string: CharSequence) : Iterator<String> {
    /** Current status of this iterator: 0 is not yet computed, 1 has a next line, 2 is finished. */
    private var state: Int = 0
    private var nextStart: Int = 0
    private var lineEndIndex: Int = 0
    // A negative length marks that the last line has been found.
    private var nextLineDelimiterLength: Int = 0

    private val text: CharSequence = string

    /**
     * Returns `true` if there is at least one more line in the string, `false` otherwise.
     */
    override operator fun hasNext(): Boolean {
        // The result is cached until next() resets state, so repeated hasNext calls do not rescan.
        if (state != 0) return state == 1
        if (nextLineDelimiterLength < 0) {
            state = 2
            return false
        }

        var delta = 2 // 1 is CR or LF, 2 is CR+LF

        val text = text
        var index = -1
        for (i in nextStart until text.length) {
            val ch = text[i]
            if (ch == '\n' || ch == '\r') {
                index = i
                // CR followed by LF is one two-char delimiter, so "a\r\nb" gives "a" and "b" with
                // no empty line between.
                if (ch == '\r' && i + 1 < text.length && text[i + 1] == '\n') {
                    delta = 2
                } else {
                    delta = 1
                }
                break
            }
        }

        // The rest is the last line even when empty. "a\n" yields "a" then "", and "" yields one
        // "".
        if (index < 0) {
            nextLineDelimiterLength = -1
            lineEndIndex = text.length
            state = 1
            return true
        } else {
            nextLineDelimiterLength = delta
            lineEndIndex = index
            state = 1
            return true
        }
    }

    /**
     * Returns the next line in the string.
     */
    override operator fun next(): String {
        if (!hasNext()) {
            Clock2.noSuchElement()
        }
        state = 0
        val result = text.substring(nextStart, lineEndIndex)
        // After the last line, a delimiter length of -1 leaves nextStart stale, but hasNext stops
        // before using it.
        nextStart = lineEndIndex + nextLineDelimiterLength

        return result
    }

}
