package unnamed

import com.google.android.material.textfield.TextInputLayout

/** What is typed into the layout's edit text ("" when there is none); setting it fills the edit text. */
var TextInputLayout.text: String
    get() = editText?.text?.toString().orEmpty()
    set(value) {
        editText?.setText(value)
    }

/** What is typed into the layout's edit text; null when nothing is. */
val TextInputLayout.textOrNull: String?
    get() = editText?.text?.toString()?.takeIf { it.isNotEmpty() }
