/*
 * Extends the Material text field so that its error clears as soon as the user types, and so that
 * a filled box changes its background colors while an error is shown. When an EditText child is
 * added, addView attaches one shared TextWatcher to it. Each text change then calls
 * setError(null), which turns error mode off and puts back the normal colors. Both color lists are
 * loaded once, during construction.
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

class TextInputLayoutWithErrorBackground(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {
    companion object {
        const val defaultMode = TextInputLayout.BOX_BACKGROUND_NONE
    }

    /**
     * One watcher instance is shared by every EditText child. Each text change goes through the
     * overridden setError below, so typing clears the message and the error background together.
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
        // If resolving either color throws, the error is logged and the remaining fields stay
        // null; setError then leaves the box background untouched.
        try {
            normalBackgroundColors = ContextCompat.getColorStateList(context, R.color.text_field_box_background_color)
            errorBackgroundColors = ContextCompat.getColorStateList(context, R.color.text_field_box_error_background_color)
        } catch (e: Throwable) {
            Logger2.error("TextInputLayout", e) { "" }
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is EditText) {
            // Removing the watcher before adding it keeps it from being registered twice when the
            // same EditText is added again.
            child.removeTextChangedListener(textWatcher)
            child.addTextChangedListener(textWatcher)
        }
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        // A null or empty message also turns error mode off, rather than only blanking the message
        // text.
        if (errorText == null || errorText.isEmpty()) {
            isErrorEnabled = false
        }
        // Only filled boxes are recolored; outlined or unboxed layouts keep their background
        // whatever the error state.
        if (boxBackgroundMode == BOX_BACKGROUND_FILLED) {
            val colors: ColorStateList? = when {
                errorText.isNullOrEmpty() -> normalBackgroundColors
                else -> errorBackgroundColors
            }
            when {
                // A null list, left when loading failed, skips the call and keeps whatever
                // background is current.
                colors != null -> setBoxBackgroundColorStateList(colors)
            }
        }
    }
}
