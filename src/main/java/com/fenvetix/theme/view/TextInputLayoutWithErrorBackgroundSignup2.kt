/*
 * Clears its error as soon as its EditText child changes, and in filled box mode switches the
 * background between normal and error color lists. These colors use the signup2 resource for the
 * normal state and the shared resource for the error state. Typing runs through the watcher into
 * setError(null). That call turns off error mode and restores the normal colors.
 */
package com.fenvetix.theme.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.fenvetix.pregnancytracker.R
import com.google.android.material.textfield.TextInputLayout
import unnamed.Logger2

class TextInputLayoutWithErrorBackgroundSignup2(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {
    companion object {
        const val defaultMode = TextInputLayout.BOX_BACKGROUND_NONE
    }

    /**
     * Shared by all EditText children. Every text change clears the error through the overridden
     * setError, so the message and the background reset together.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            error = null
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    var normalBackgroundColors: ColorStateList? = null
    var errorBackgroundColors: ColorStateList? = null

    init {
        // Both lookups are inside one try block. A failure on the first lookup leaves both fields
        // null, and a failure on the second leaves only the error colors null.
        try {
            normalBackgroundColors = ContextCompat.getColorStateList(context, R.color.text_field_box_background_color_signup2)
            errorBackgroundColors = ContextCompat.getColorStateList(context, R.color.text_field_box_error_background_color)
        } catch (e: Throwable) {
            Logger2.error("TextInputLayout", e) { "" }
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is EditText) {
            // Removing first means that adding the same EditText again never registers the watcher
            // twice.
            child.removeTextChangedListener(textWatcher)
            child.addTextChangedListener(textWatcher)
        }
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        // An empty string counts the same as null here, and also disables error mode.
        if (errorText == null || errorText.isEmpty()) {
            isErrorEnabled = false
        }
        // Other box modes are left with their existing background.
        if (boxBackgroundMode == BOX_BACKGROUND_FILLED) {
            val colors: ColorStateList? = when {
                errorText.isNullOrEmpty() -> normalBackgroundColors
                else -> errorBackgroundColors
            }
            when {
                // Null colors skip the update, so a failed resource load keeps the current
                // background.
                colors != null -> setBoxBackgroundColorStateList(colors)
            }
        }
    }
}
