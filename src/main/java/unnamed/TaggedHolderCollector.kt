package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The registration screen's state prefill in the US market (RegistrationViewModel tracks it as a
 * job): the US region that the geo repository ([TaggedHolder2] kind 4) resolves is looked up
 * through [lookup] and sent to the screen as [SignupEvent.PrefillState]. Nothing is sent when no US
 * region is known or the lookup finds none.
 */
class TaggedHolderCollector(
    private val geoRepository: TaggedHolder2,
    private val lookup: suspend (String) -> RegionCode?
) : SuggestionSource {

    override val channel: Flow<Any?> = flow {
        val region = geoRepository.resolveRegion()
        if (!region.isNullOrEmpty()) {
            val usState = lookup(region)
            if (usState != null) {
                emit(SignupEvent.PrefillState(usState))
            }
        }
    }
}
