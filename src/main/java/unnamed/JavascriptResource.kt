/*
 * Data class holding two nullable strings and a boolean flag, compared by value.
 */
package unnamed

data class JavascriptResource(
    @JvmField
    val apiFramework: String?,
    @JvmField
    val browserOptional: Boolean,
    @JvmField
    val value: String?
)
