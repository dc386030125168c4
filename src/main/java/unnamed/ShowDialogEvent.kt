package unnamed

/**
 * The consent hard stop's submit failed: the screen shows the general error (the activity a dialog
 * that closes it, the dialog a snackbar with a retry).
 */
object ShowDialogEvent : ConsentRequirement
