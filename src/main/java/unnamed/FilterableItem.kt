package unnamed

import androidx.annotation.LayoutRes

/**
 * A birth-preferences option row with a check box or radio button (the layout says which): the
 * preferences it belongs to, whether the option is on (null shows unchecked), its label text, and
 * the mapper that turns the preferences and a new checked state into the updated preferences.
 */
class FilterableItem(
    @LayoutRes private val layoutId: Int,
    @JvmField val value: BirthPreferences,
    @JvmField val flag: Boolean?,
    @JvmField val key: String,
    @JvmField val mapper: Function2<Any?, Any?, Any?>
) : ListItem5(null) {

    override val layoutRes: Int get() = layoutId

    override val payload: Any? get() = mapper

    override fun isSameItem(other: ListItem5): Boolean =
        other is FilterableItem && layoutId == other.layoutId && value == other.value && key == other.key

    override fun isSameContent(other: ListItem5): Boolean =
        other is FilterableItem && isSameItem(other) && flag == other.flag && mapper == other.mapper
}
