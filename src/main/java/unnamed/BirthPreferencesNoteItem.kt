package unnamed

import android.view.View
import com.fenvetix.pregnancytracker.R

/**
 * Two items match only when host, both texts and the very same onBind instance match. A new lambda
 * with the same body counts as a different item.
 */
class BirthPreferencesNoteItem(
    private val host: BirthPreferences,
    val title: String,
    val subtitle: String?,
    private val onBind: Function2<View, Any?, Unit>
) : ListItem2(null) {

    override val payload: Any? = onBind

    /** The preferences with [text] as this note: the updater (preferences, text) -> preferences that the list gave. */
    @Suppress("UNCHECKED_CAST")
    fun withText(text: String?): Any? = (onBind as Function2<Any?, Any?, Any?>).invoke(host, text)

    override val layoutRes = R.layout.view_holder_birth_preferences_note

    override fun isSameItem(other: ListItem2): Boolean =
        other is BirthPreferencesNoteItem && host == other.host && title == other.title && subtitle == other.subtitle &&
            onBind == other.onBind
}
