package unnamed

/**
 * The add-note sheet's form state: whether a save is running. While it is, the date, time and
 * note fields and the save button are disabled and the sheet cannot be dismissed.
 */
data class AddNoteFormState(val isSaveInProgress: Boolean)
