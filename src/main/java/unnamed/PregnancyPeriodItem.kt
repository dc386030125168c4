/*
 * Calendar list item with a pregnancy period title and subtitle. It matches another item only when
 * both texts are equal, and payload and layoutRes both return its layout.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class PregnancyPeriodItem(
    val title: String,
    val subtitle: String
) : ListItem5(null) {
    val layoutPayload: Int = R.layout.view_holder_calendar_pregnancy_period_module

    override fun isSameItem(other: ListItem5): Boolean {
        if (other is PregnancyPeriodItem) {
            return other.title == title && other.subtitle == subtitle
        }

        return false
    }

    override val payload: Any get() {
        return layoutPayload
    }

    override val layoutRes: Int
        get() = R.layout.view_holder_calendar_pregnancy_period_module
}
