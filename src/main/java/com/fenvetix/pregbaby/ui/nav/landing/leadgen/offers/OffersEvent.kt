package com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers

/** One-off events of the offers view model: a tracking [Action.action] with its [Action.values]. */
sealed class OffersEvent {
    data class Action(val action: String, val values: Map<String, Any?>) : OffersEvent()
}
