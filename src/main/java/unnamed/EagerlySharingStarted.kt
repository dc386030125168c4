package unnamed

/**
 * kotlinx.coroutines' SharingStarted.Eagerly: asks for START whatever the subscriber count. This code was merged into AppUtils3 (R8); no app code constructs it, so it stays out of the build.
 */
class EagerlySharingStarted : SharingStrategy {
    /**
     * Always asks for START regardless of subscriptionCount.
     */
    override fun command(subscriptionCount: CountState): FlowSource {
        val start = SharingCommandType.START
        return CommandFlow(start, 7)
    }

    override fun toString(): String = "SharingStarted.Eagerly"
}
