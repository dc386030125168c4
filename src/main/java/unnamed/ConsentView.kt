package unnamed

/**
 * A consent row on a sign-up or consent form: the consent it shows, whether it is ticked, and the
 * error mark for a required consent left unticked.
 */
interface ConsentView {
    val consent: Consent7

    fun isChecked(): Boolean

    /** Whether the form needs this consent ticked (the consent's own flag). */
    val isRequired: Boolean get() = consent.isRequired

    /** Whether the user ticked it. */
    val isAccepted: Boolean get() = isChecked()

    /** Marks the row until the user toggles it. */
    fun showError()
}
