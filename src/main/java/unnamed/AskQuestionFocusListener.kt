package unnamed

import android.view.View
import com.google.android.material.textfield.TextInputEditText

/**
 * The ask-a-question field's focus listener (AskQuestionViewHolder): after each focus change it
 * shows the send icon for the field's text (active once the trimmed text has at least 8
 * characters) and, while focused, moves the text 76 pixels down under the icon. (This was kind 3
 * of DispatchRunnable3, posted on each change.)
 */
class AskQuestionFocusListener(
    private val editText: TextInputEditText,
    private val holder: AskQuestionViewHolder,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        editText.post {
            val hasText = (editText.text?.trim()?.length ?: 0) >= 8
            holder.binding.textInputLayout.setEndIconDrawable(holder.createSendIcon(hasFocus, hasText))
            // The top padding is recomputed from the padding as inflated, so repeated changes never
            // stack.
            editText.setPadding(
                editText.paddingLeft,
                (if (hasFocus) 76 else 0) + holder.paddingTop,
                editText.paddingRight,
                editText.paddingBottom,
            )
        }
    }
}
