package unnamed

import android.view.View
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton

/**
 * The birth preferences list's navigation row (view_holder_birth_preferences_navigation): two
 * buttons labelled from [BirthPreferencesNavItem]; the first opens the note, the second starts the
 * preferences (the adapter's onNoteClick and onGetStarted). The last page has no second label and
 * no onGetStarted: its second button is hidden.
 */
class BirthPreferencesNavViewHolder(
    view: View,
    onNoteClick: () -> Any?,
    onGetStarted: (() -> Any?)?,
) : BaseViewHolder(view, null) {

    private val firstButton: MaterialButton = view.findViewById(R.id.firstLabel)
    private val secondButton: MaterialButton = view.findViewById(R.id.secondLabel)

    init {
        firstButton.setOnClickListener { onNoteClick() }
        secondButton.setOnClickListener { onGetStarted?.invoke() }
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val navItem = item as BirthPreferencesNavItem
        firstButton.text = navItem.firstLabel
        secondButton.text = navItem.secondLabel
        secondButton.visibility = if (navItem.secondLabel == null) View.GONE else View.VISIBLE
    }
}
