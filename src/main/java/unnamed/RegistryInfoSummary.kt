/*
 * Bundles one registry with an untyped list of linked registries.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.home.model.Registry

data class RegistryInfoSummary(
    val registry: Registry,
    val linkedRegistries: ArrayList<Any?>
)
