package unnamed

import android.text.Editable
import android.text.TextWatcher

/**
 * The birth plan's name row watcher ([PersonNameViewHolder] adds it with kind 3): an edited name
 * goes to the holder's onNameChanged; the text that binding puts in (the bound person's name) is
 * not sent back.
 */
class SearchTextWatcher(
    private val holder: PersonNameViewHolder,
    private val kind: Int,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString()
        val bound = (holder.item as? BirthPreferencesPersonItem)?.person?.name
        if (text.orEmpty() != bound.orEmpty()) {
            holder.onNameChanged(text)
        }
    }
}
