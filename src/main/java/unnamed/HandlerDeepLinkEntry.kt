/*
 * Pairs a URI template with a class name, exposed as SemanticVersion's name and suffix.
 */
package unnamed

data class HandlerDeepLinkEntry(
    val uriTemplate: String,
    val className: String
) : SemanticVersion() {
    override val name: String
        get() = uriTemplate

    override val suffix: String
        get() = className
}
