/*
 * Holds nullable headline and body text, plus whether to show the note call to action.
 */
package unnamed

data class HuggerState(
        val headline: CharSequence?,
        val body: CharSequence?,
        val showNoteCta: Boolean
)
