package unnamed

/**
 * An article as the article screens show it: its id, its page URL and its content. Sealed, as the
 * screens' tracking names every kind (an article or a slideshow); this was a Java interface with the
 * same three getters.
 */
sealed interface MediaResource {
    val source: ArtifactContent

    val id: Long

    val url: String
}
