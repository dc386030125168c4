/*
 * Gathers one stage page's data: the user and content stage days, page id, URL and title,
 * advertising exclusion and targeting, and four section models plus an optional zdCoreModel.
 */
package unnamed

data class StageDetailsData(
    val userStageDay: StageDay,
    val contentStageDay: StageDay,
    val artifactId: Long,
    val pageUrl: String,
    val pageTitle: String,
    val excludeFromAdvertising: Boolean,
    val adTargeting: Map<String, String>,
    val summaryData: SummaryData,
    val babySizeData: BabySizeData,
    val yourBabyData: YourBabyData,
    val yourBodyData: YourBodyData,
    val zdCoreModel: ZdCoreModel?
)
