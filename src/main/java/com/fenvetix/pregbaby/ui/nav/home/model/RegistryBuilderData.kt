package com.fenvetix.pregbaby.ui.nav.home.model

/**
 * primaryCta is always present; secondaryCta may be null.
 */
data class RegistryBuilderData(
    val header: String,
    val imageUrl: String,
    val primaryCta: Cta,
    val secondaryCta: Cta?
) {
    data class Cta(
        val copy: String,
        val link: String,
        val stateName: String
    )
}
