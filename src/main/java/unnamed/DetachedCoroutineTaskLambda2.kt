package unnamed

import com.fenvetix.service.graphql.stage.UserStageImagesDownloadWorker

/**
 * Kinds of CoroutineTaskLambda2 that no file constructs (the address capture save, the stage
 * images download, the tracker's referrer event), kept apart so that they may stay out of the build.
 */
class DetachedCoroutineTaskLambda2(
    private val kind: Int,
    private val receiver: Any?,
    private val argument: Any?
) : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? {
        return when (kind) {
            2 -> {
                val vm = receiver as AddressCaptureViewModel
                // An unknown item ends the body without saving anything.
                val found = vm.lookup.findItem(argument as String) ?: return Unit
                vm.repository.save(found, OnboardingStep.AddressCapture)
                Unit
            }
            4 -> {
                val worker = receiver as UserStageImagesDownloadWorker
                worker.downloadImages(argument as String)
            }
            else -> {
                val vm = receiver as TrackerViewModel
                vm.events.send(argument as ReferrerChangeEvent)
                Unit
            }
        }
    }
}
