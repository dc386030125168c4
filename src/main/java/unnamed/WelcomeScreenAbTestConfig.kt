/*
 * Holds an on-off flag and two variant lists whose entries may be null.
 */
package unnamed

data class WelcomeScreenAbTestConfig(
    val enabled: Boolean,
    val variants: ArrayList<AbTestVariant?>,
    val variantsCustomStorePage: List<AbTestVariant?>
)
