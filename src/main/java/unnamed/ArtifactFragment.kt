package unnamed

/**
 * The ArtifactResultFragment of the Feed query (FeedQuery's document): an artifact result by its
 * type, one branch per `... on X { ...XFeedFragment }` of the document, and only the branch of the
 * result's own type set. Each branch selects the artifact's content page (ContentPageFeedFragment).
 */
data class ArtifactFragment(
    val __typename: String,
    val article: OnArtifact?,
    val collectionPage: OnArtifact?,
    val expertPoll: OnArtifact?,
    val genericPage: OnArtifact?,
    val personPage: OnArtifact?,
    val quiz: OnArtifact?,
    val slideShow: OnArtifact?,
    val stagePage: OnArtifact?,
    val video: OnArtifact?,
) : DataModel {

    /** One type's branch: the `contentPage { __typename ...ContentPageFeedFragment }` it selects. */
    data class OnArtifact(
        val __typename: String,
        val contentPage: ContentPageFeedFragment?,
    )

    /**
     * The content page of the result: the branches are checked in the document's order and the
     * first one set decides, even when its page is null.
     */
    fun findFirstAsset(): ContentPageFeedFragment? =
        listOfNotNull(article, collectionPage, expertPoll, genericPage, personPage, quiz, slideShow, stagePage, video)
            .firstOrNull()?.contentPage
}
