/*
 * Pairs a URI template with a class name, exposed as name and suffix.
 */
package unnamed

data class ActivityDeeplinkEntry(
    val uriTemplate: String,
    val className: String,
) : SemanticVersion() {
    override fun getSuffix(): String {
        return className
    }

    override fun getName(): String {
        return uriTemplate
    }
}
