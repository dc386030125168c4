/*
 * Identified collection of possibly null slides with a type label.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide

data class SlideShow(
    val id: Int,
    val type: String = "",
    val slides: List<Slide?>
)
