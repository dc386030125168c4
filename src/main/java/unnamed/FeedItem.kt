package unnamed

import com.fenvetix.pregbaby.ui.nav.calendar.model.Card

/**
 * A feed row that shows one calendar card with the layout [layoutId]; taps on it go to
 * [dispatcher]. The row's key is [contentId] (by default the card it shows).
 */
open class FeedItem(
    open val layoutId: Int,
    val card: Card,
    val dispatcher: DispatchFunction6,
) : ListItem5(null) {

    override val layoutRes: Int?
        get() = layoutId

    open val contentId: Any?
        get() = card

    override val itemId: Any?
        get() = contentId
}
