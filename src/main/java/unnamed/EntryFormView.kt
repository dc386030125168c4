package unnamed

/**
 * The growth tracker entry form as its view model drives it: the form is disabled while a save
 * runs, and each result of the entry (e.g. the dismiss after a save) is handed to the screen.
 */
interface EntryFormView {
    fun setFormEnabled(consentBannerState: Any, formEnabled: Boolean)

    /** Returns true when the screen acted on [result]. */
    fun onResult(result: Any): Boolean
}
