package unnamed

import com.google.android.material.textfield.TextInputLayout

/** What is typed into the layout's edit text; "" when there is none. */
val TextInputLayout.text: String
    get() = editText?.text?.toString().orEmpty()

/** What is typed into the layout's edit text; null when nothing is. */
val TextInputLayout.textOrNull: String?
    get() = editText?.text?.toString()?.takeIf { it.isNotEmpty() }
