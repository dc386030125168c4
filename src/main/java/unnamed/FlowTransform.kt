package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The welcome screen's A/B test collector (WelcomeViewModel.loadAbTestVariant): maps each install
 * referrer to the welcome variant that [viewModel]'s loader selects, and passes it to [target].
 * The other roles of the R8-merged FlowTransform are classes of their own: PromotionGroupsCollector
 * (the group join screen's stage categories) and, outside the start cycle, FeatureStateCollector.
 */
class FlowTransform(val target: FlowCollector<Any?>, val viewModel: WelcomeViewModel) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val data = value as InstallReferrer?
        val loader = viewModel.variantLoader
        val params = data?.params
        // A variation id is passed only for a non-empty params map whose "type" matches. In every
        // other case the loader receives null.
        val variationId = if (params != null && !params.isEmpty() &&
            params["type"] == "welcomeScreenABTest"
        ) {
            params["variation_id"]
        } else {
            null
        }
        val loaded = loader.selectVariant(variationId)
        target.emit(loaded)
    }
}
