/*
 * Value type pairing a string value with an optional creative type.
 */
package unnamed

data class StaticResource(
    val value: String,
    val creativeType: String?
)
