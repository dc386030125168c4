package unnamed

/**
 * The loyalty program's info dialog that the charm clicks open for opted-in users (tag
 * "LoyaltyProgramInfoDialog"). The callers pass the click's tracking metadata in the arguments
 * under "ARGS.trackingMetadata"; its close handler dismisses it (ClickDispatcher2 kind 18).
 */
class LoyaltyProgramInfoDialog : BaseDialogFragment() {

    companion object {
        /** The tracking metadata the dialog was opened with, or null when none was passed. */
        @JvmStatic
        fun trackingMetadataFrom(dialog: LoyaltyProgramInfoDialog): LoyaltyTrackingMetadata? =
            dialog.arguments?.getParcelableCompat("ARGS.trackingMetadata")
    }
}
