package unnamed

/**
 * The stage the calendar's summary page is built for (CalendarViewModel reads it into its
 * StageSummary): the user's stage day, the content's stage day (the page's current stage), and the
 * stage's artifact, the article the page shows.
 */
data class CurrentStageInfo(
    val stage: StageDay,
    val currentStage: StageDay,
    val trimesterProgress: MediaResource,
) {
    companion object {
        /**
         * The stage of a loaded stage page (the stage details repository's page for the key the
         * screen asked for), its page as an article: the page's summary column (its highlights or
         * summary, the footnote as its sources), as [repository] builds each tab's column; null
         * while the page has not loaded or failed.
         */
        fun from(page: ApiResult<StageDetailsData>, repository: StageDetailsRepository): CurrentStageInfo? {
            val data = (page as? ApiSuccess)?.data ?: return null
            val column = repository.buildStageDetails(data, StageDetailLabel.Highlights, data.summaryData.html, data.summaryData.sourcesHtml)
            val article = Article3(data.artifactId, data.pageUrl,
                ArtifactContent(title = column.title, body = column.content, sources = column.sources, adsMetadata = column.ads))
            return CurrentStageInfo(data.userStageDay, data.contentStageDay, article)
        }
    }
}
