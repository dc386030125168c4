package unnamed

import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

/**
 * The add-child form's consent load (AddChildViewModel's transformLatest over its input): each
 * [AddChildFormRequest] loads the consents of its onboarding step for the device's locale through
 * the consent repository, sending the feed's states on ([ConsentDisabledState], then the result).
 */
class AddChildFormLoader(
    private val consentRepository: ResourceHelper,
    private val viewModel: AddChildViewModel,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, input: Any?) {
        val request = input as AddChildFormRequest
        viewModel.formRequest = request
        ConsentConfigLoader(consentRepository, Locale.getDefault(), null, request.step, request.refresh).invoke(collector)
    }
}
