package unnamed

/**
 * __typename is kept as received beside the page's data fragment.
 */
data class ContentPage(
    val __typename: String,
    val contentPageDataFragment: ContentPageData,
)
