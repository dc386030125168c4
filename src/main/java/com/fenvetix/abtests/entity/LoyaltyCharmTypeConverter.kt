package com.fenvetix.abtests.entity

import unnamed.ValueConverter

/**
 * Converts the type of loyalty charm test to and from its variant name.
 */
class LoyaltyCharmTypeConverter : ValueConverter<LoyaltyCharmType, String> {

    /**
     * Any name that matches no variant, including an empty or unknown one, falls back to Control.
     */
    override fun fromValue(s: String) =
        LoyaltyCharmType.entries.find { it.toVariantName() == s } ?: LoyaltyCharmType.Control

    override fun toValue(t: LoyaltyCharmType) =
        t.toVariantName()
}
