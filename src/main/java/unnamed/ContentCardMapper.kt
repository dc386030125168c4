/*
 * Adapts a stage-details result stream: each ApiResult<StageDetailsData> emitted into it is
 * reshaped into one detail type picked by the constructor's id and passed on to downstream. Id 0
 * builds highlights from the summary HTML, 1 baby-size details, 2 hands the whole result to the
 * repository's mapStageDetails, and any other id your-body details. Errors in the branches that
 * build a type go through errorResult instead.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ContentCardMapper(
    private val downstream: FlowCollector<ApiResult<*>>,
    private val mapper: StageDetailsRepository,
    private val id: Int
) : FlowCollector<ApiResult<StageDetailsData>> {

    /**
     * Suspends until downstream has taken the mapped value, so back-pressure from downstream
     * reaches the emitter unchanged.
     */
    override suspend fun emit(result: ApiResult<StageDetailsData>) {
        // The id is fixed per instance, so one collector always yields the same shape; negative or
        // out-of-range ids, such as 5, fall to the your-body branch.
        when (id) {
            0 -> downstream.emit(
                when (result) {
                    is ApiError -> errorResult(result)
                    is ApiSuccess -> {
                        val userStageDay = result.data.userStageDay
                        val contentStageDay = result.data.contentStageDay
                        val summaryData = result.data.summaryData

                        ApiSuccess(
                            HighlightsStageDetails(
                                userStageDay,
                                contentStageDay,
                                mapper.buildStageDetails(
                                    result.data,
                                    StageDetailLabel.Highlights,
                                    summaryData.html,
                                    summaryData.sourcesHtml
                                )
                            )
                        )
                    }
                }
            )

            1 -> downstream.emit(
                when (result) {
                    is ApiError -> errorResult(result)
                    is ApiSuccess -> {
                        val userStageDay = result.data.userStageDay
                        val contentStageDay = result.data.contentStageDay
                        // Baby size has no HTML body here, so empty strings fill both HTML
                        // arguments.
                        val details = mapper.buildStageDetails(result.data, StageDetailLabel.BabySize, "", "")
                        val babySize = result.data.babySize

                        ApiSuccess(
                            BabySizeStageDetails(
                                userStageDay,
                                contentStageDay,
                                details,
                                babySize.sizes,
                                babySize.comparison
                            )
                        )
                    }
                }
            )

            // Only this branch hands ApiError results to the repository as well, instead of
            // handling them here.
            2 -> downstream.emit(mapper.mapStageDetails(result))

            else -> downstream.emit(
                when (result) {
                    is ApiError -> errorResult(result)
                    is ApiSuccess -> {
                        val userStageDay = result.data.userStageDay
                        val yourBody = result.data.yourBody
                        val contentStageDay = result.data.contentStageDay

                        // Sections and tips come straight from yourBody; only its HTML goes
                        // through buildStageDetails.
                        ApiSuccess(
                            YourBodyStageDetails(
                                userStageDay,
                                contentStageDay,
                                mapper.buildStageDetails(
                                    result.data,
                                    StageDetailLabel.YourBody,
                                    yourBody.html,
                                    yourBody.sourcesHtml
                                ),
                                yourBody.sections,
                                yourBody.tips
                            )
                        )
                    }
                }
            )
        }
    }
}
