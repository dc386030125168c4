package unnamed

/**
 * A receiver of picker results: the same type as [DialogResultListener].
 */
typealias DatePickerDialogCallbacks = DialogResultListener
