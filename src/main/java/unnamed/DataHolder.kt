package unnamed

/**
 * The in-app destinations of one article parser's links: [ContentLinkResolver] records here each
 * link of the body that points at one of the site's own articles or slideshows, keyed by the
 * link's URL, so that a tap opens the artifact natively rather than in the web view.
 */
class DataHolder {

    private val destinations = LinkedHashMap<String, ArtifactReference>()

    /** Records that [url] opens [reference] in the app. */
    fun put(url: String, reference: ArtifactReference) {
        destinations[url] = reference
    }

    /** The artifact [url] opens in the app, or null for a link the web view opens. */
    fun destinationOf(url: String): ArtifactReference? = destinations[url]

    /** Every link resolved so far, in the order they were met. */
    val all: Map<String, ArtifactReference>
        get() = destinations
}
