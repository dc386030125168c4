/*
 * Loyalty charm variants whose toString returns toVariantName(), not the constant name.
 */
package com.fenvetix.abtests.entity

enum class LoyaltyCharmType {
    Control,
    Arrow,
    ArrowAndAnimation,
    ArrowAndText,
    ArrowAndTextAndAnimation;

    override fun toString() = toVariantName()

    companion object
}
