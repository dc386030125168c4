package formvalidation

import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

/**
 * Checks the text of an input field against its rules; when one fails, the field shows the error
 * [errorRes], otherwise its error is cleared.
 */
class FieldValidator private constructor(
    private val layout: TextInputLayout,
    @StringRes private val errorRes: Int,
) {
    private val rules = ArrayList<(String) -> Boolean>()

    /** The whole text must match [regex]. */
    fun pattern(regex: Regex): FieldValidator = apply { rules.add { regex.matches(it) } }

    fun check(regex: Regex): FieldValidator = pattern(regex)

    fun minLength(length: Int): FieldValidator = apply { rules.add { it.length >= length } }

    fun maxLength(length: Int): FieldValidator = apply { rules.add { it.length <= length } }

    fun required(): FieldValidator = apply { rules.add { it.isNotBlank() } }

    /** Runs the rules on the field's text now and marks the field. */
    fun build(): Result {
        val text = layout.editText?.text?.toString().orEmpty()
        val valid = rules.all { rule -> rule(text) }
        layout.error = if (valid) null else layout.context.getString(errorRes)
        return Result(valid)
    }

    fun result(): Result = build()

    class Result(private val valid: Boolean) {
        fun isValid(): Boolean = valid
    }

    companion object {
        @JvmStatic
        fun validate(layout: TextInputLayout, @StringRes errorRes: Int): FieldValidator = FieldValidator(layout, errorRes)
    }
}
