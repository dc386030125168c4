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
         * screen asked for), its page as an article, as the baby size tab builds it; null while the
         * page has not loaded or failed.
         */
        fun from(page: ApiResult<StageDetailsData>): CurrentStageInfo? {
            val data = (page as? ApiSuccess)?.data ?: return null
            val ads = ArtifactAdsMetadata(data.excludeFromAdvertising, LinkedHashMap<String, Any?>(data.adTargeting))
            val article = Article3(data.artifactId, data.pageUrl, ArtifactContent(title = data.pageTitle, adsMetadata = ads))
            return CurrentStageInfo(data.userStageDay, data.contentStageDay, article)
        }
    }
}
