package unnamed

import android.view.View
import androidx.core.widget.doOnTextChanged
import com.fenvetix.pregnancytracker.R
import com.google.android.material.textfield.TextInputLayout

class NoteInputViewHolder(
    view: View,
    onTextChanged: (Any?) -> Unit
) : BaseViewHolder(view, null) {

    private val textLayout = view.findViewById<TextInputLayout>(R.id.text)
    private val maxLength = view.context.resources.getInteger(R.integer.birth_preferences__max_length__note)

    init {
        // Reports the preferences with the full text written in by the bound note's updater on every change,
        // including text set by bindItem (the list's update callback takes preferences, as the check boxes' does).
        textLayout.editText?.doOnTextChanged { _, _, _, _ ->
            val note = item as? BirthPreferencesNoteItem ?: return@doOnTextChanged
            onTextChanged(note.withText(textLayout.editText?.text.toString()))
        }
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val noteItem = item as BirthPreferencesNoteItem

        textLayout.helperText = noteItem.title

        // The tag holds the last bindAction. Text is reset only when it changes, so rebinding does
        // not overwrite typing or move the cursor.
        if (textLayout.tag != noteItem.payload) {
            textLayout.tag = noteItem.payload
            // The text is cut to maxLength and the cursor placed at its end. A null subtitle
            // clears the field with the cursor at 0.
            val noteText = noteItem.subtitle?.take(maxLength)
            textLayout.editText?.setText(noteText)
            textLayout.editText?.setSelection(noteText?.length ?: 0)
        }
    }
}
