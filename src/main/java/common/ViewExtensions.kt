package common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import formvalidation.FieldValidator
import unnamed.AppHelpers3

/** Sets the given paddings of this view and keeps the others. */
fun View.applyPadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom,
) {
    setPadding(left, top, right, bottom)
}

/** Hides the soft keyboard shown for this view's window. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/** Shows a progress spinner as the button's icon. */
fun MaterialButton.showSpinner() {
    AppHelpers3.loadButtonIcon(this)
}

/** Takes the progress spinner off the button. */
fun MaterialButton.hideSpinner() {
    icon = null
}

/** A validator of this field's text that shows [errorRes] when a rule fails. */
fun TextInputLayout.validator(@StringRes errorRes: Int): FieldValidator = FieldValidator.validate(this, errorRes)
