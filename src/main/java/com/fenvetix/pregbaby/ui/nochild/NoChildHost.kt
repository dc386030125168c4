package com.fenvetix.pregbaby.ui.nochild

/** The screen that hosts the no-child form: it shows and dismisses the form's snackbar. */
interface NoChildHost {
    fun showSnackbar(message: String, action: () -> Unit)
    fun dismissSnackbar()
}
