/*
 * Pairs a configuration name with its base URL; toString prints both.
 */
package unnamed

data class Configuration2 (
    val name: String,
    val baseUrl: String
) {
    override fun toString(): String = "Configuration(name=$name, baseUrl=$baseUrl)"
}
