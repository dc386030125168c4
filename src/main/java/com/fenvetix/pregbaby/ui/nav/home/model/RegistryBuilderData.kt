package com.fenvetix.pregbaby.ui.nav.home.model

/**
 * primaryCta is always present; secondaryCta may be null. description is the module's body text
 * (the module state's description), shown under the header.
 */
data class RegistryBuilderData(
    val header: String,
    val description: String,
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
