package com.fenvetix.pregbaby.ui.nav.calendar.model

/**
 * The home feed's video carousel for one week: its video cards, and whether the "your baby" video
 * is on (then the first card is shown on its own).
 */
data class VideoData(
    val videoCards: List<Card>,
    val isYourBabyVideoEnabled: Boolean
)
