/*
 * Holds a product carousel's data and its slides, and reports whether a given slide index points
 * at a slide whose type is 2.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model

import java.util.ArrayList

class ProductCarouselModel(
    val productTitle: String,
    val slides: ArrayList<Slide>,
    val topic: String,
    val subTopic: String,
    val artifactId: Int,
    val shareUrl: String,
    val csw: String?
) {

    fun isTypeTwoSlideAt(slideIndex: Int): Boolean {
        return if (slides.isEmpty()) {
            false
        } else if (slideIndex >= slides.size) {
            // An index past the end gives false instead of throwing: with three slides, index 3
            // returns false.
            false
        } else slides[slideIndex].type == 2
    }
}
