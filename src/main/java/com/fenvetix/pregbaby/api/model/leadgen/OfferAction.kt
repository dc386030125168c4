package com.fenvetix.pregbaby.api.model.leadgen

/** How the member left the offers screen: the system back, the toolbar's up, or the offer's call to action. */
enum class OfferAction {
    BackNavigation,
    UpNavigation,
    Cta,
}
