package unnamed

/**
 * The host of the child switcher dialog (its parent fragment, its activity, or the dialog
 * itself): told while the dialog is on screen, and when it is dismissed without a choice.
 */
interface UserDialogListener {

    /** The dialog was dismissed before a child was chosen. */
    fun onCanceled()

    /** The dialog is visible from its onResume until its onStop. */
    fun setDialogVisible(visible: Boolean)

    /** The dialog's "update my family info" button was tapped (the hosts track the click). */
    fun onUpdateFamilyClick() {}
}
