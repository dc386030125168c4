package unnamed

/**
 * SwitchTask's kind 8: the ad request log line of AdLoaderSetup.setup, which no built file constructs
 * (AdLoaderSetup and its UserHandle ad model stay out of the build). It stays out with it (README).
 */
class DetachedSwitchTask(
    val payload: Any?,
    val taskId: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (taskId) {
            8 -> {
                // AdLoaderSetup.setup logs its ad model (a UserHandle) with kind 8.
                val pinkiPieAdModel = payload as UserHandle
                "Execute ad request: " + AppUtils8.describe(pinkiPieAdModel.requestBuilder)
            }

            else -> null
        }
    }
}
