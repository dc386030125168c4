package unnamed

/**
 * SwitchTask's kind 8: the ad request log line of AdLoaderSetup.setup.
 */
class DetachedSwitchTask(
    val payload: Any?,
    val taskId: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (taskId) {
            8 -> {
                // AdLoaderSetup.setup logs its ad model (the loader) with kind 8.
                val pinkiPieAdModel = payload as LifecycleBoundAdLoader
                "Execute ad request: " + AppUtils8.describeAd(pinkiPieAdModel.waterfall)
            }

            else -> null
        }
    }
}
