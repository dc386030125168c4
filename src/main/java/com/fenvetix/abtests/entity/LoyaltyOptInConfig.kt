/*
 * Holds the ready-to-show loyalty opt-in screen: header images, title, linked subtitle, icon
 * bullets and two required button labels.
 */
package com.fenvetix.abtests.entity

data class LoyaltyOptInConfig(
    val headerImageUrl: String?,
    val headerImageDarkUrl: String?,
    val title: String?,
    val subtitle: CharSequence?,
    val bullets: List<Bullet>?,
    val submitCta: String,
    val skipCta: String,
) {

    data class Bullet(
        val iconUrl: String,
        val text: String
    )

    companion object
}
