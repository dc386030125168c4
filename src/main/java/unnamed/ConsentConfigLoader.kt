/*
 * Runs as a suspend block over a FlowCollector. It logs, emits a disabled consent state with a
 * null value, and then builds a consentConfigV2 query from the locale's country, the optional
 * region code and the onboarding step. The query runs through StoreHelper against the GraphQL
 * client, and the cast result is emitted. The collector therefore sees the disabled state before
 * the query's result.
 */
package unnamed

import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class ConsentConfigLoader(
    val repository: ResourceHelper,
    val locale: Locale,
    val userLocation: RegionCode?,
    val entryPoint: OnboardingStep,
    val shouldRefresh: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {

    /**
     * Casts on every read, and throws ClassCastException if the helper's target is not a
     * GraphqlClient.
     */
    private val api: GraphqlClient get() = repository.target as GraphqlClient

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        Logger2.log("ConsentRepository", null, DeferredTask(locale, 8, userLocation, entryPoint))
        collector.emit(ConsentDisabledState(null))

        val current = this.api

        val regionCode = userLocation?.code

        val absent = AbsentValue

        val regionParam = locale.country?.toString()?.let { PresentValue(it) } ?: absent

        // A null user location leaves the region absent, so serializeVariables omits
        // stateOfResidence from the request.
        val regionCodeParam = regionCode?.let { PresentValue(it) } ?: absent

        // The when maps each of the four steps, so it needs no else branch, and any new step must
        // be mapped here.
        val action = when (entryPoint) {
            OnboardingStep.CreateAccount -> UserAction.createAccount
            OnboardingStep.AddressCapture -> UserAction.addressCapture
            OnboardingStep.AddChild -> UserAction.addChild
            OnboardingStep.AddPrecon -> UserAction.addPrecon
        }

        val actionParam = PresentValue(action)

        val collected = StoreHelper.runWithApi(
            current,
            ConsentConfigV2Query(
                geoLocated = regionParam,
                stateOfResidence = regionCodeParam,
                userAction = actionParam
            ),
            ConsentFeedMapper()
        ) as ApiResult<*>

        collector.emit(collected)
    }
}
