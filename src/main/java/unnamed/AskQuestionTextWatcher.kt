package unnamed

import android.text.Editable
import android.text.TextWatcher

/**
 * The ask-a-question field's text watcher (AskQuestionViewHolder): after each edit the send icon
 * follows the text, active once the trimmed text has at least 8 characters, as the field's focus
 * listener (AskQuestionFocusListener) shows it. (This was kind 4 of SearchTextWatcher, whose kind 3
 * is the birth plan's name row.)
 */
class AskQuestionTextWatcher(private val holder: AskQuestionViewHolder) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val hasText = (s?.trim()?.length ?: 0) >= 8
        val editText = holder.binding.etAskQuestion
        holder.binding.textInputLayout.setEndIconDrawable(holder.createSendIcon(editText.hasFocus(), hasText))
    }
}
