package unnamed

/**
 * The lines BundleUtils logs when an argument or extra cannot be read from its bundle; each is built
 * only when the logger writes it.
 */
object BundleLogMessages {
    @JvmField
    val OPT_IN_FLOW_ERROR: () -> String = { "Unable to read parcelable extra EXTRA.opt_in_flow" }

    @JvmField
    val EXTRA_ERROR: () -> String = { "Unable to read parcelable extra" }

    @JvmField
    val readFailure: () -> String = { "Unable to read parcelable list from bundle" }

    @JvmField
    val readFailed: () -> String = { "Unable to read parcelable from bundle" }

    @JvmField
    val CHILD_READ_ERROR: () -> String = { "Unable to read parcelable KEY.child from bundle" }

    @JvmField
    val LOYALTY_REWARD_READ_ERROR: () -> String = { "Unable to read parcelable ARGS.loyaltyReward from bundle" }

    @JvmField
    val errorMessage: () -> String = { "Unable to read parcelable ARGS.reward from bundle" }
}
