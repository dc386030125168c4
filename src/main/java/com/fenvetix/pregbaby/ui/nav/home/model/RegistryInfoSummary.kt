/*
 * Pairs a registry with its linked registries.
 */
package com.fenvetix.pregbaby.ui.nav.home.model

data class RegistryInfoSummary(
    val registry: Registry,
    val linkedRegistries: List<LinkedRegistry>
)
