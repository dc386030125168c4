package unnamed

/**
 * The lines logged around the loyalty address capture: reading its flow from the arguments or the
 * intent, and checking whether the member is asked for an address. Each is built only when the logger
 * writes it.
 */
object AddressCaptureLogMessages {
    @JvmField
    val BUNDLE_FLOW_ERROR: () -> String = { "Unable to read parcelable ARGS.address_capture_flow from bundle" }

    @JvmField
    val INTENT_FLOW_ERROR: () -> String = { "Unable to read parcelable extra EXTRA.address_capture_flow" }

    @JvmField
    val checking: () -> String = { "Checking address capture eligibility" }

    @JvmField
    val noMember: () -> String = { "No member: address capture is not shown" }
}
