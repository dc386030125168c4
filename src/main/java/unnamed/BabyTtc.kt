/*
 * Dashboard entry that wraps a single calendar Card.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.calendar.model.Card

data class BabyTtc(val card: Card) : Dashboard
