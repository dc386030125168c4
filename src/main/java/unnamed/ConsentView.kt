package unnamed

/**
 * A consent row on a sign-up or consent form: the consent it shows, whether it is ticked, and the
 * error mark for a required consent left unticked.
 */
interface ConsentView {
    val consent: Consent7

    fun isChecked(): Boolean

    /** Marks the row until the user toggles it. */
    fun showError()
}
