package unnamed

/**
 * A bottom sheet dialog, whose behavior the sheet fragments adjust: Material's BottomSheetDialog.
 */
typealias Cancellable = com.google.android.material.bottomsheet.BottomSheetDialog
