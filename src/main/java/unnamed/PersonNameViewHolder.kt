/*
 * Binds a birth-preferences person row to a text input field. The hint and IME options come from
 * the item, and a clear icon appears only when the item is logged out. The field's text is
 * replaced only when the bound person id changes, so rebinding the same person keeps what the user
 * has typed. A watcher built with this holder is attached once in init, so rebinding adds no
 * further listeners.
 */
package unnamed

import android.view.View
import com.fenvetix.pregnancytracker.R
import com.google.android.material.textfield.TextInputLayout

class PersonNameViewHolder(
    view: View,
    val onNameChanged: (String?) -> Unit,
    val onNameCleared: (BirthPreferencesPersonItem) -> Unit,
) : BaseViewHolder(view, null) {

    val nameLayout: TextInputLayout = view.findViewById(R.id.person)
    val maxNameLength: Int = view.context.resources.getInteger(
        R.integer.birth_preferences__max_length__person_name
    )

    init {
        nameLayout.editText?.addTextChangedListener(SearchTextWatcher(this, 3))
    }

    override fun bindItem(item: ListItem5, position: Int) {
        item as BirthPreferencesPersonItem
        val hint = item.status
        val tag = item.person.id
        nameLayout.hint = hint
        nameLayout.editText?.imeOptions = item.personCount

        // Both branches set all three icon properties, because a reused holder would otherwise
        // keep the clear icon from an earlier item.
        if (item.loggedOut) {
            nameLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
            nameLayout.setEndIconDrawable(R.drawable.ic_outline_cancel_24)
            nameLayout.setEndIconOnClickListener { onNameCleared(item) }
        } else {
            nameLayout.endIconMode = TextInputLayout.END_ICON_NONE
            nameLayout.setEndIconDrawable(null)
            nameLayout.setEndIconOnClickListener(null)
        }
        // The tag stores the person id last written into the field. For example, a rebind for the
        // same id leaves the text and cursor alone.
        val tagChanged = nameLayout.tag != tag
        if (tagChanged) {
            nameLayout.tag = tag
            // Cuts the name to the configured maximum and puts the cursor at the end. With a
            // maximum of 3, "Annabel" becomes "Ann" with the cursor at 3. A null name clears the
            // field and puts the cursor at 0.
            val text = item.person.name?.take(maxNameLength)
            nameLayout.editText?.setText(text)
            nameLayout.editText?.setSelection(text?.length ?: 0)
        }
    }
}
