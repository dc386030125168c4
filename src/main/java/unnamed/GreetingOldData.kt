/*
 * Holds a greeting message and an optional Feeling that may be null.
 */
package unnamed

data class GreetingOldData(
    val greetingMessage: String,
    val feeling: Feeling?,
)
