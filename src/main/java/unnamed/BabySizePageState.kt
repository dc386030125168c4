package unnamed

/**
 * The baby size tab of a stage page (BabySizeStageDetailsViewModel's state): the stage days the
 * page is for, the page itself as the tab's article ([page]: its id, URL, title and ads
 * targeting, what the tab's ads and links read) and the page's baby size section (the size
 * comparison images of each theme).
 */
data class BabySizePageState(
    val userStageDay: StageDay,
    val contentStageDay: StageDay,
    val page: Article3,
    val babySize: BabySizeData,
)
