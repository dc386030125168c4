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
