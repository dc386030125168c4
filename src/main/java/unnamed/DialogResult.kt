package unnamed

/**
 * A result that a view model sends to its dialog: DISMISS, after the growth measurements are
 * saved and their sync is scheduled, asks the dialog to close.
 */
enum class DialogResult {
    DISMISS
}
