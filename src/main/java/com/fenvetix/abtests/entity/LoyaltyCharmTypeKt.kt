package com.fenvetix.abtests.entity

/**
 * Get the experiment variant name of the test.
 */
fun LoyaltyCharmType.toVariantName() = when (this) {
    // These names are what the converter matches on, so each must stay distinct.
    LoyaltyCharmType.Control -> "Control"
    LoyaltyCharmType.Arrow -> "charm_test_arrow"
    LoyaltyCharmType.ArrowAndAnimation -> "charm_test_arrow_animation"
    LoyaltyCharmType.ArrowAndText -> "charm_test_text"
    LoyaltyCharmType.ArrowAndTextAndAnimation -> "charm_test_text_animation"
}

/**
 * The charm type named by the remote config's description (a variant name); unknown names give
 * Control, as the converter does.
 */
fun LoyaltyCharmType.Companion.fromDescription(description: String): LoyaltyCharmType =
    LoyaltyCharmTypeConverter().fromValue(description)

/**
 * The charm's text for the text variants: the default charm copy.
 */
val LoyaltyCharmType.textResId: Int
    get() = com.fenvetix.pregnancytracker.R.string.loyalty_program__charm__text_copy__default
